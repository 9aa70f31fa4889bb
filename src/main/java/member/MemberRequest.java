/*
 * Builds GET requests for the home screen's member level-change and birthday pop-ups. Each goes to
 * a fixed path under ApiConfig's API host, is tagged with the stored context, and hands its reply
 * to the caller's callback.
 */
package member;

import android.content.Context;

import com.ch999.home.model.bean.MemberRelegationData;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * The member pop-up requests of the home screen: level change and birthday.
 */
public class MemberRequest {
    /**
     * Used only as the request tag for both calls.
     */
    private Context context;

    public MemberRequest(Context context) {
        this.context = context;
    }

    public void getMemberRelegation(JsonResponseCallback<MemberRelegationData> callback) {
        new HttpHelper().get().url(ApiConfig.getApiHost() + "member/relegation/v1").tag(context).build().execute(callback);
    }

    public void getBirthdayDialog(JsonResponseCallback<BaseUserInfoData.BirthdayDialog> callback) {
        new HttpHelper().get().url(ApiConfig.getApiHost() + "member/birthdayDialog/v1").tag(context).build().execute(callback);
    }
}
