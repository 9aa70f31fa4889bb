/*
 * Declares the callback contracts that the user module's screens and requests report through.
 * UserCenterView and UserInfoView extend BaseView and are implemented on the screen side. The
 * other nested interfaces are plain result listeners that keep success apart from failure, and
 * some of them carry an int type or code with each result. Nothing here is implemented, so any
 * state lives only in the implementers.
 */
package com.ch999.user.request;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.UserBlackListBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserTokenCode;

import java.util.List;

public class UserCallbacks {

    public interface UserCenterView extends BaseView {
        void showUserCenter(NewUserCenterData userCenterData, boolean isCache);
        void showOrderInfo(List<NewUserCenterData.IndexOrderInfoBean> data);

        void showBlackList(@Nullable UserBlackListBean blackList);

        void showTokenCode(UserTokenCode data);

        void showError(Throwable error);

        void showRecommend(@Nullable UserCenterRecommendBean data);

        void showMessage(String message);

        void showMedal(UserCenterMedalData userCenterMedalData);
        void showSwitchState(Boolean state);
    }

    public interface UserInfoView extends BaseView {
        void showData(Object data);

        /**
         * UserInfoView redeclares onFail and onSucc, which a supertype already declares, so its
         * only new member is showData.
         */
        @Override
        void onFail(String msg);

        @Override
        void onSucc(Object data);
    }

    public interface IntResultCallback {
        void onSuccess(int type,Object result);
        void onFail(int type, String msg);
    }

    public interface StatusCallback {
        void onSuccess(Object result);
        void onError(String msg);
        void onCodeSuccess(int code,Object result);
        void onCodeError(int code,String msg);

    }

    public interface ObjectCallback {
        void onSuccess(Object result);
        void onError(String msg);
    }

    /**
     * TextCallback has only a start signal and an error path. No success method exists, so
     * completion must be reported some other way.
     */
    public interface TextCallback {
        void onStart();
        void onError(String msg);
    }

    public interface CodeResultCallback {
        void onSuccess(int code, Object result);
        void onFail(int code, String msg);
    }

}
