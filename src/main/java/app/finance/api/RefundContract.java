package app.finance.api;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface RefundContract {

    interface RefundPresenter extends BasePresenter {
        void loadRefund(Context context, String code);
        void submitRefund(Context context, String code,String password);
        void cancelRefund(Context context, String code,String reason);
        /**
         * Takes both a code and a separate ID string.
         */
        void checkRefund(Context context,String code,String ID);
    }

    interface RefundView extends BaseView<RefundPresenter> {

        /**
         * onFail and onSucc sit next to the showRefund methods. The result object is untyped.
         */
        void onFail(String message);
        void onSucc(Object object);

        void showRefundInfo(String value);
        void showRefundEmpty();
        void showRefundError(String error);
        void showRefundResult(Object message);

        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface RefundModel {
        /**
         * Unlike loadRefund, this takes no code. requestRefundDetail is the one that takes it.
         */
        void requestRefund(Context context,ActivityJsonCallback<String> callback);
        void requestRefundDetail(Context context,String code,ActivityJsonCallback<String> callback);
    }
}
