/*
 * Declares a bill-list screen with no arguments: the presenter loads, the model fetches an
 * ArrayList of WhiteBillEntity, and the view shows it; no error or message callback is declared.
 */
package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

import java.util.ArrayList;

/**
 * 账单-全部账单
 */
public interface WhiteBillContract {

    interface WhiteBillPresenter extends BasePresenter {
        void loadWhiteBills();
    }

    interface WhiteBillView extends BaseView<WhiteBillPresenter> {
        void showWhiteBills(ArrayList<WhiteBillEntity> data);
    }

    interface WhiteBillModel {
        void fetchWhiteBills(ActivityJsonCallback<ArrayList<WhiteBillEntity>> callback);
    }
}
