/*
 * Declares a stage screen with no arguments anywhere: the presenter loads, the model fetches a
 * parsed JiujiStageEntity, and the view shows it or a failure message.
 */
package app.finance.api;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface StageContract {

    interface StagePresenter extends BasePresenter {
        void loadStage();
    }

    interface StageView extends BaseView<StagePresenter> {

        void showStage(JiujiStageEntity stageEntity);
        void onFail(String message);
    }

    interface StageModel {
        void fetchStage(ActivityJsonCallback<JiujiStageEntity> callback);

    }
}
