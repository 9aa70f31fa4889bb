/*
 * Connects user-center screens to the network layer: each public method sends one request through
 * UserCenterRequest or ApiRequest and passes the asynchronous result to a listener the screen
 * supplied. Each constructor sets only some listener fields, so a method works only on a presenter
 * built with the listener it calls. WeChat login is chained across helper classes in this package:
 * loginWithWeChat starts it, the helpers fill wxData, avatarBitmap and avatarFile, and
 * uploadAvatar finishes by reporting to wxView.
 */
package com.ch999.user.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.SettingUserCenterData;
import com.ch999.user.model.UserBlackListBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserTokenCode;
import com.ch999.user.request.UserCallbacks;
import com.ch999.user.request.UserCenterRequest;
import com.ch999.util.ImageData;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.CommonTools;
import com.scorpio.mylib.utils.FileUtils;
import com.scorpio.mylib.http.iface.DataResponse;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Date;

import config.WxConfig;
import okhttp3.Call;

public class UserCenterPresenter {
    /**
     * Created by every constructor and package-private, so WxAccessTokenCallback can send the
     * WeChat user-info request through this same object.
     */
    UserCenterRequest userRequest;
    private ApiRequest baseRequest;
    private UserCallbacks.UserInfoView settingsView;
    private UserCallbacks.IntResultCallback resultListener;
    private UserCallbacks.TextCallback centerListener;
    /**
     * Receives WeChat login failures from the helper callbacks as well as the avatar results of
     * uploadAvatar and changeHeadByWx; it is package-private so those helpers can reach it.
     */
    UserCallbacks.ObjectCallback wxView;
   private UserCallbacks.CodeResultCallback pageListener;
    /**
     * Written by AvatarDownloadTask: the downloaded avatar, or null when the download failed.
     */
    Bitmap avatarBitmap;
    /**
     * Cache-directory file that AvatarDownloadTask saves the avatar into before uploadAvatar sends
     * it.
     */
    File avatarFile;
    /**
     * WeChat user info stored by WxUserInfoCallback; AvatarDownloadTask downloads its head image
     * URL.
     */
    WXData wxData;
   private UserCallbacks.UserCenterView userCenterView;

    public UserCenterPresenter(UserCallbacks.UserInfoView settingsView) {
        this.settingsView = settingsView;
        userRequest = new UserCenterRequest();
    }

    public UserCenterPresenter(UserCallbacks.UserInfoView settingsView, UserCallbacks.IntResultCallback resultListener) {
        this.settingsView = settingsView;
        this.resultListener = resultListener;
        userRequest = new UserCenterRequest();
    }

    public UserCenterPresenter(UserCallbacks.IntResultCallback resultListener) {
        this.resultListener = resultListener;
        userRequest = new UserCenterRequest();
    }

    public UserCenterPresenter(UserCallbacks.IntResultCallback resultListener, UserCallbacks.TextCallback centerListener) {
        this.resultListener = resultListener;
        this.centerListener = centerListener;
        userRequest = new UserCenterRequest();
    }

    /**
     * The only constructor that sets wxView, so the WeChat login and avatar methods need a
     * presenter built here.
     */
    public UserCenterPresenter(UserCallbacks.ObjectCallback wxView) {
        this.wxView = wxView;
        userRequest = new UserCenterRequest();
    }

    /**
     * The only constructor that sets pageListener, which setPassword and sendVerifyCode report to.
     */
    public UserCenterPresenter(UserCallbacks.CodeResultCallback pageListener) {
        this.pageListener = pageListener;
        userRequest = new UserCenterRequest();
    }

    /**
     * The only constructor that creates baseRequest. loadRecommendation and addToTmpBasket work
     * only on a presenter built here.
     */
    public UserCenterPresenter(UserCallbacks.UserCenterView userCenterView, UserCallbacks.TextCallback centerListener) {
        this.userCenterView = userCenterView;
        this.centerListener = centerListener;
        userRequest = new UserCenterRequest();
        baseRequest = new ApiRequest();
    }

    /**
     * onFail is left empty, so settingsView receives no call when the request fails.
     */
    public void loadSettingsPage(Context context) {
        userRequest.getSettingList(context, new DataResponse() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSucc(Object data) {
                settingsView.showData(data);
            }
        });
    }


    /**
     * Needs userCenterView, which only the UserCenterView constructor sets. Errors are dropped, so
     * only a successful result reaches showMedal.
     */
    public void loadMedalData(Context context) {
        userRequest.getUserMedalWindow(new JsonResponseCallback<UserCenterMedalData>(context) {
            @Override
            public void onSucc(UserCenterMedalData result, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                userCenterView.showMedal(result);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
            }
        });
    }


    /**
     * requestCode is passed back unchanged so one listener can tell which call a result belongs
     * to; an error produces no callback.
     */
    public void checkPasswordIsNull(final int requestCode, Context context) {
        userRequest.checkPasswordIsNull(context, new ContextJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String resultNote, @Nullable String msg, int sourceType) {

                resultListener.onSuccess(requestCode, data);

            }

        });
    }

    /**
     * Starts the WeChat login chain by exchanging the authorisation code for an access token,
     * after which WxAccessTokenCallback continues with the user-info request.
     */
    public void loginWithWeChat(final Context context, String code ) {
        // context is passed twice: once for the callback's base class and once as the context it
        // keeps for the later requests and the avatar task.
        userRequest.getWxAccessToken(context, WxConfig.APP_ID, "YOUR_WECHAT_APP_SECRET", code, new WxAccessTokenCallback(this, context, new HttpCallback(), context));

    }

    public void sendMemberUpgradeNotify(Context context) {
        userRequest.sendMemberUpgradeNotify(context);
    }

//推荐商品
    public void loadRecommendation(Context context, int pageType) {
        // Needs baseRequest. Both outcomes call showRecommend exactly once, and a null argument
        // means the request failed.
        baseRequest.getMemberRecommendProducts(context,pageType, new JsonResponseCallback<UserCenterRecommendBean>(context) {
            @Override
            public void onSucc(UserCenterRecommendBean result, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                userCenterView.showRecommend(result);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.showRecommend(null);
            }
        });
    }


    public void uploadAvatar(final Context context, File file) {
        // Uploads in two steps: the file first goes to the file service under the "javaweb"
        // collection, and the relative path it returns is then saved as the user's avatar. wxView
        // hears only an error or the final path.
        new ApiRequest().uploadFileWithCollection(context, file, "javaweb", new ActivityJsonCallback<FileResultBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                wxView.onError( e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                FileResultBean bean = (FileResultBean) data;
                // A successful upload that returns an empty relative path ends here without
                // notifying wxView.
                if (!CommonTools.isEmpty(bean.getFileRelativePath())) {
                    // The inner callback reads bean from the enclosing upload response, so the
                    // path it reports belongs to the same upload.
                    userRequest.updateAvatar(context, bean.getFileRelativePath(), new ContextJsonCallback<String>(context, new HttpCallback()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            wxView.onError( e.getMessage());
                        }

                        @Override
                        public void onSucc(Object result, String resultNote, String msg, int sourceType) {
                            // If the full file path is empty, the avatar update succeeded but
                            // wxView is not told.
                            if (!CommonTools.isEmpty(bean.getFilePath()))
                                wxView.onSuccess(bean.getFilePath());

                        }
                    });
                }
            }
        });
    }

    /**
     * Both outcomes go to centerListener, which is null-checked because only some constructors set
     * it; success is reported through onStart.
     */
    public void updateBiometrics(Context context, String biometrics) {
        userRequest.updateBiometrics(biometrics,new JsonResponseCallback<Object>(context){

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                if (centerListener != null)
                    centerListener.onError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@Nullable Object data, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                if (centerListener != null)
                    centerListener.onStart();
            }
        });
    }

    public void updatePassword(final int requestCode, final Context context, String userId, String oldPwd, String newPwd) {
        // The empty string fills the verification-code slot; setPassword uses the same request
        // with an empty old password and a code instead.
        userRequest.updatePassword(context, oldPwd, newPwd, "", new ContextJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                resultListener.onFail(requestCode, e.getMessage());
            }

            @Override
            public void onSucc(Object result, String resultNote, String msg, int sourceType) {
                resultListener.onSuccess(requestCode, result);
            }
        });
    }

    /**
     * Needs baseRequest and userCenterView, which only the UserCenterView constructor sets; both
     * outcomes go to showMessage, with success showing the server's msg text.
     */
    public void addToTmpBasket(Context context, int ppid, int count) {
        baseRequest.addToTmpBasket(context, ppid, count,new ActivityJsonCallback<String>(context,new HttpCallback()){
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                userCenterView.showMessage(msg);
            }
        });
    }


    /**
     * 扫描二维码
     */
    public void scanOrderQrCode(Context context, boolean isLogin, String code) {
        // Sends no request when the user is not logged in or the scanned code is null or empty.
        if (!isLogin || TextUtils.isEmpty(code))
            return;
        userRequest.getQrCode(
                context,
                code,
                new JsonResponseCallback<String>(context) {
                    @Override
                    public void onSucc(String result, @Nullable String resultNote, @Nullable String msg, int sourceType) {

                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        // Failures are not shown to the user; they are reported to Bugly as a
                        // caught exception that carries the error message. Success does nothing.
                        CrashReport.postCatchedException(new Throwable("扫描加单二维码调用 open/qrCode 接口失败\n" + e.getMessage()));
                    }
                }
        );
    }

    public void loadCreditAuditDetail(Context context) {
        userRequest.queryCreditAuditDetail(context, new ContextJsonCallback<String>(context,new HttpCallback()){
            @Override
            public void onError(Call call, Exception e, int id) {
                userCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String resultNote, String msg, int sourceType) {
                userCenterView.onSucc(result);
            }
        });
    }



    /**
     * Cached data, when present, is shown first with the flag true; the network result follows
     * with false, so the view can tell the two apart.
     */
    public void loadUserCenterData(Context context) {
        userRequest.getUserCenterIndex(context, new JsonResponseCallback<NewUserCenterData>(context) {
            @Override
            public void onCache(@Nullable NewUserCenterData result, int id) {
                super.onCache(result, id);
                // A null cache result means nothing was stored, and it is skipped so
                // showUserCenter never receives null from the cache path.
                if (result != null) {
                    userCenterView.showUserCenter(result,true);
                }
            }

            @Override
            public void onSucc(NewUserCenterData result, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                userCenterView.showUserCenter(result,false);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.onFail(e.getLocalizedMessage());
            }
        });
    }

    public void loadUserToken(Context context) {
        userRequest.getUserTokenCode(context,new ActivityJsonCallback<UserTokenCode>(context,new HttpCallback()){
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
               userCenterView.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                 // The cast matches the callback's UserTokenCode type argument.
                 userCenterView.showTokenCode((UserTokenCode) data);
            }
        });
    }

    public void changeHeadByWx(final Context context, String unionId, String headUrl) {
        userRequest.changeHeadByWx(context, unionId, headUrl, new ContextJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                wxView.onError( e.getMessage());
            }

            @Override
            public void onSucc(Object result, String resultNote, String msg, int sourceType) {
                // The response text is parsed as JSON, and only its "data" string is passed to
                // wxView, followed by a confirmation toast.
                JSONObject jsonObject = JSON.parseObject(result.toString());
                wxView.onSuccess(jsonObject.getString("data"));
                ToastUtil.show(context, "头像已更换");
            }
        });
    }


    public void setPassword(final int requestCode, final Context context, String newPwd, String verifyCode) {
        // Same request as updatePassword but with an empty old password. Results go to pageListener
        // instead of resultListener.
        userRequest.updatePassword(context, "", newPwd, verifyCode,new ContextJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                pageListener.onFail(requestCode,e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                pageListener.onSuccess(requestCode,data);
            }
        });
    }


    public void checkHavePayPwd(Context context) {
        // Reports to userCenterView; success passes the boolean result straight to
        // showSwitchState, and the cast matches the Boolean type argument.
        userRequest.checkHavePayPwd(context,new ActivityJsonCallback<Boolean>(context,new HttpCallback()){

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                userCenterView.showSwitchState((Boolean) data);
            }
        });
    }


    /**
     * Works synchronously with no request. The image is compressed to 480 by 800 into a file named
     * by the current milliseconds, and the response receives the path and size joined by a comma,
     * for example "<path>/1234.jpg,<size>". When imageData is null the response is never called.
     */
    public void compressImage(Context context, ImageData imageData, DataResponse response) {
        if (imageData != null) {
            String fileName = new Date().getTime() + ".jpg";
            String fileSize = imageData.compress(context, 480, 800, fileName);
            response.onSucc(FileUtils.getFilePath(context, fileName) + "," + fileSize);
        }
    }

    /**
     * Reports to pageListener with the caller's requestCode, in the same way as setPassword.
     */
    public void sendVerifyCode(final int requestCode, Context context) {
        userRequest.sendRegisterVerify(context,new ActivityJsonCallback<String>(context,new HttpCallback()){
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                pageListener.onFail(requestCode,e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                pageListener.onSuccess(requestCode,data);
            }
        });
    }

    public void loadIndexOrders(Context context) {
        userRequest.getIndexOrderInfo(context, new JsonResponseCallback<NewUserCenterData>(context) {
            @Override
            public void onSucc(NewUserCenterData result, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                // Passes only the order list from the response to the view; errors are dropped and
                // the view receives no call.
                userCenterView.showOrderInfo(result.getIndexOrderInfoList());
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }
        });
    }

    public void loadBlackList(Context context) {
        userRequest.getLimitBlackInfo(context, new JsonResponseCallback<UserBlackListBean>(context) {
            @Override
            public void onSucc(UserBlackListBean result, @Nullable String resultNote, @Nullable String msg, int sourceType) {
                userCenterView.showBlackList(result);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // A null argument tells the view the request failed.
                userCenterView.showBlackList(null);
            }
        });
    }

    public void loadSettingDetail(Context context) {
        userRequest.getSettingIndex(context, new DataResponse() {
            @Override
            public void onFail(String msg) {
                settingsView.onFail(msg);
            }

            @Override
            public void onSucc(Object data) {
                // The cast assumes getSettingIndex delivers a SettingUserCenterData object.
                SettingUserCenterData result=(SettingUserCenterData)data;
                settingsView.onSucc(result);
            }
        });
    }
}
