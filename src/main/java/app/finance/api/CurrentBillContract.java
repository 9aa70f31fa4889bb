/*
 * Declares the current-bill screen: bills are loaded one page at a time by page number, and
 * selected bills are repaid by an array of ids. The view keeps an empty state, errors, failures
 * and the repayment result string apart.
 */
package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

/**
 * 账单-本期账单
 */
public interface CurrentBillContract {

    interface CurrentBillPresenter extends BasePresenter {
        void loadBillPage(int page);
        /**
         * Takes the same array of bill ids that submitRepay receives.
         */
        void repayBills(String[] ids);

    }

    interface CurrentBillView extends BaseView<CurrentBillPresenter> {
        void showCurrentBill(CurrentBillEntity currentBill);
        void showEmpty();
        void showBillError(String error);
        void showBillFailure(String error);

        void showRepayResult(String result);

    }

    interface CurrentBillModel {
        /**
         * Takes an int page number like loadBillPage and yields a parsed CurrentBillEntity.
         */
        void fetchCurrentBill(int page, ActivityJsonCallback<CurrentBillEntity> callback);
        void submitRepay(String[] ids, ActivityJsonCallback<String> callback);
    }
}
