/*
 * Declares a refund-account screen: the presenter loads refund info by code, sends and checks
 * verification codes for a mobile number, and submits bname and bcard. The view has generic onFail
 * and onSucc callbacks alongside refund-specific ones.
 */
package app.finance.api;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface RefundContract {

    interface RefundPresenter extends BasePresenter {
        void loadRefund(Context context, String code);
        /**
         * submitRefund takes bname and bcard, while the model's submitRefundAccount takes a single
         * bankCard string.
         */
        void submitRefund(Context context, String bname, String bcard);
        void checkVerifyCode(Context context, String mobile, String validCode);
        /**
         * Takes the mobile number and the image code.
         */
        void sendVerifyCode(Context context, String mobile, String imgCode);
    }

    interface RefundView extends BaseView<RefundPresenter> {

        void onFail(String message);
        void onSucc(Object object);

        void showRefundInfo(String value);
        void showCodeChecked();
        void showRefundError(String error);
        void showRefundResult(Object message);

        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface RefundModel {
        /**
         * Unlike loadRefund, this takes no code.
         */
        void requestRefundAccount(Context context,ActivityJsonCallback<String> callback);
        void submitRefundAccount(Context context, String bankCard, ActivityJsonCallback<String> callback);
    }
}
