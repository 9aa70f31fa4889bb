/*
 * Declares a payment-detail screen keyed by a payId string, whose model returns a parsed
 * PaymentDetailEntity through ActivityJsonCallback and whose view shows it or an error.
 */
package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface PaymentDetailContract {

    interface PaymentDetailPresenter extends BasePresenter {
        void loadPaymentDetail(String payId);
    }

    interface PaymentDetailView extends BaseView<PaymentDetailPresenter> {
        void showPaymentDetail(PaymentDetailEntity detail);
        void showPaymentDetailError(String error);
    }

    interface PaymentDetailModel {
        void fetchPaymentDetail(String payId, ActivityJsonCallback<PaymentDetailEntity> callback);
    }
}
