/*
 * Loads the IM conversation list and one user's profile through IMServiceApi, and reports each
 * outcome to a ConversationListView. Every reply is logged under IMHelper's log tag before the
 * view hears of it. A loaded profile is also handed to UserInfoManager. The presenter keeps no
 * results itself, so each load call starts a new request.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;

import com.beetle.bauhinia.helper.IMHelper;
import com.ch999.imjiuji.helper.IMServiceApi;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.DebugLog;

import java.util.List;

import okhttp3.Call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConversationListPresenter {

    private IMServiceApi helper;
    private ConversationListView view;
    private Context context;

    /**
     * Each request ends in exactly one call to the view: the loaded callback on success, or the
     * failed one with the error's message.
     */
    public interface ConversationListView{
        void onUserInfoLoaded(IMUserInfo info);
        void onUserInfoFailed(String msg);
        void onConversationsLoaded(List<IMMyConversation> conversations);
        void onConversationsFailed(String msg);
    }

    public ConversationListPresenter(Context context,ConversationListView view) {
        this.context = context;
        helper =new IMServiceApi(context);
        this.view = view;
    }

    public void loadConversations(){
        helper.getConversationList(
                new ActivityJsonCallback<List<IMMyConversation>>(context,
                        new HttpCallback()) {
                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        DebugLog.log(IMHelper.IMOA_LOG_TAG, "getHistoryConvFail:" + e.getLocalizedMessage());
                        // The localized message can be null, and it is passed on as it is.
                        view.onConversationsFailed(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String err, int id) {
                        DebugLog.log(IMHelper.IMOA_LOG_TAG, "getHistoryConvSucc:" + msg);
                        // The cast assumes data is the list named by the callback's type argument,
                        // and the compiler does not check it.
                        view.onConversationsLoaded((List<IMMyConversation>) data);
                    }
                }
        );
    }

    public void loadUserInfo(String username,String uid){
        // The username and uid go to getUserInfo unchanged, with no check for null or empty
        // values.
        helper.getUserInfo(context, username, uid,
                new ActivityJsonCallback<IMUserInfo>(context, new HttpCallback()) {
                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        DebugLog.log(IMHelper.IMOA_LOG_TAG, "getUserInfoByUsernameFail:" + e.getLocalizedMessage());
                        view.onUserInfoFailed(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String err, int id) {
                        DebugLog.log(IMHelper.IMOA_LOG_TAG, "getUserInfoByUsernameSucc:" + msg);
                        IMUserInfo info = (IMUserInfo) data;
                        // The view is told before the profile is saved, so UserInfoManager may
                        // still hold the previous profile while onUserInfoLoaded runs.
                        view.onUserInfoLoaded(info);
                        imdata.UserInfoManager.getInstance().saveUserInfo(info);
                    }
                }
        );
    }


}
