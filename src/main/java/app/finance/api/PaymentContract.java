/*
 * Declares a payment screen keyed by a code: the presenter loads payment details for it and
 * submits it with a password, and the view reports loading, messages, a result string or an error.
 */
package app.finance.api;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface PaymentContract {

    interface PaymentPresenter extends BasePresenter {
        void loadPayment(Context context, String code);
        void submitPayment(Context context, String code,String password);
    }

    interface PaymentView extends BaseView<PaymentPresenter> {

        void showLoading();
        void hideLoading();
        void showMessage(String message);

        void showPaymentResult(String value);
        void showPaymentError(String error);
    }

    interface PaymentModel {
        /**
         * requestPayment takes the code and password in the same order as submitPayment;
         * fetchPayment takes only the code.
         */
        void requestPayment(Context context,String code,String password,ActivityJsonCallback<String> callback);
        void fetchPayment(Context context,String code,ActivityJsonCallback<String> callback);
    }
}
