/*
 * Declares a repayment-detail screen keyed by an id and a bill date string, with the presenter and
 * model taking the same two strings in the same order; the view has no error callback.
 */
package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface RepaymentDetailContract {

    interface RepaymentDetailPresenter extends BasePresenter {
        void loadRepaymentDetail(String id,String billDateStr);

    }

    interface RepaymentDetailView extends BaseView<RepaymentDetailPresenter> {
        void showRepaymentDetail(RepaymentDetailEntity repaymentDetail);
    }

    interface RepaymentDetailModel {
        void fetchRepaymentDetail(String id,String billDateStr, ActivityJsonCallback<RepaymentDetailEntity> callback);
    }
}
