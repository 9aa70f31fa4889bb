/*
 * Declares a recharge screen: the presenter loads info for an amount and submits a recharge with
 * card, amount, pay password, verify code and remark, and the view shows loading, messages and the
 * result string.
 */
package app.finance.api;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface RechargeContract {

    interface RechargePresenter extends BasePresenter {
        void loadRechargeInfo(Context context, String amount);
        void submitRecharge(Context context, String cardNo, String amount, String cardId,String payPassword,String verifyCode, String remark);
    }

    interface RechargeView extends BaseView<RechargePresenter> {

        void showRechargeResult(String value);

        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface RechargeModel {
        void fetchRechargeInfo(Context context,String amount, ActivityJsonCallback<String> callback);
        /**
         * Takes the same six values as submitRecharge, in the same order, with the callback last.
         */
        void submitRechargeRequest(Context context, String cardNo, String amount,  String cardId,String payPassword,String verifyCode, String remark, ActivityJsonCallback<String> callback);
    }
}
