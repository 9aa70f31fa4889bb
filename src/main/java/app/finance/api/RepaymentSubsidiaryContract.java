/*
 * Declares a repayment-subsidiary screen keyed by an id and a bill date string, the same pair that
 * both presenter and model take. The model returns an ArrayList of RepaymentSubsidiaryEntity for
 * the view to show, and no error callback is declared.
 */
package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

import java.util.ArrayList;

public interface RepaymentSubsidiaryContract {

    interface RepaymentSubsidiaryPresenter extends BasePresenter {
        void loadRepaymentSubsidiary(String id,String billDateStr);
    }

    interface RepaymentSubsidiaryView extends BaseView<RepaymentSubsidiaryPresenter> {
        void showRepaymentSubsidiary(ArrayList<RepaymentSubsidiaryEntity> subsidiaries);
    }

    interface RepaymentSubsidiaryModel {
        void fetchRepaymentSubsidiary(String id,String billDateStr, ActivityJsonCallback<ArrayList<RepaymentSubsidiaryEntity>> callback);
    }
}
