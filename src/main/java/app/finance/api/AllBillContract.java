package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

import java.util.ArrayList;

/**
 * 账单-全部账单
 */
public interface AllBillContract {

    interface AllBillPresenter extends BasePresenter {
        void loadBills();
    }

    interface AllBillView extends BaseView<AllBillPresenter> {
        void showBills(ArrayList<AllBillEntity> allBills);
        void showMessage(String message);
    }

    /**
     * fetchAllBills is given the callback itself, typed to a list of AllBillEntity, and not the
     * bills.
     */
    interface AllBillModel {
        void fetchAllBills(ActivityJsonCallback<ArrayList<AllBillEntity>> callback);
    }
}
