/*
 * Declares a records screen with two independent lists, consume records and payment records, each
 * with its own load call, view method and model fetch; both kinds share one error callback,
 * showRecordError.
 */
package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

import java.util.ArrayList;

/**
 * 账单-消费记录
 */
public interface ConsumeRecordContract {

    interface ConsumeRecordPresenter extends BasePresenter {
        void loadConsumeRecords();
        void loadPaymentRecords();
    }

    interface ConsumeRecordView extends BaseView<ConsumeRecordPresenter> {
        void showConsumeRecords(ArrayList<ConsumeRecordEntity> records);
        void showPaymentRecords(ArrayList<PaymentRecordEntity> records);
        void showRecordError(String error);
    }

    interface ConsumeRecordModel {
        /**
         * Each fetch takes only a callback typed to an ArrayList of its entity, with no paging or
         * filter arguments.
         */
        void fetchConsumeRecords(ActivityJsonCallback<ArrayList<ConsumeRecordEntity>> callback);
        void fetchPaymentRecords(ActivityJsonCallback<ArrayList<PaymentRecordEntity>> callback);
    }
}
