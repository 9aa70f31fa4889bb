/*
 * Declares the consume-payment screen: the presenter takes an order number and a payment string,
 * the view shows a ConsumePaymentEntity or a message, and the model fetches that entity.
 */
package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

/**
 * 账单-消费付款
 */
public interface ConsumePaymentContract {

    interface ConsumePaymentPresenter extends BasePresenter {
        /**
         * The presenter takes orderNo and payment, as the model fetch does.
         */
        void payConsume(String orderNo, String payment);

    }

    interface ConsumePaymentView extends BaseView<ConsumePaymentPresenter> {
        void showConsumePayment(ConsumePaymentEntity payment);
        void showMessage(String message);
    }

    interface ConsumePaymentModel {
        /**
         * The callback is typed to ConsumePaymentEntity, so the result arrives parsed and not as a
         * raw string.
         */
        void fetchConsumePayment(String orderNo, String payment, ActivityJsonCallback<ConsumePaymentEntity> callback);
    }
}
