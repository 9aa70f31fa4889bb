/*
 * Builds and sends the user center's HTTP calls, with one method per endpoint. Each method creates
 * a fresh HttpHelper, chooses GET, form POST or JSON POST, adds its parameters and passes the
 * response to a callback. Most URLs are relative paths appended to ApiConfig.getBaseUrl(). The
 * WeChat OAuth calls, the credit audit detail call and changeHeadByWx use absolute URLs, and
 * addToRentCart builds on ApiConfig.getHost(). Requests are tagged with the caller's Context, or
 * with the top activity where no Context is passed. getSettingList, getSettingIndex and
 * getIphoneVipIndex wrap the JSON callback so that results reach a DataResponse.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.RechargeListEntity;
import com.ch999.user.model.SettingUserCenterData;
import com.ch999.user.model.SuggestSubmitInfoBean;
import com.ch999.user.model.UserBlackListBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.model.UserTokenCode;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.baselib.http.callback.JsonSerializer;
import com.scorpio.mylib.Tools.DebugLog;
import com.scorpio.mylib.http.iface.DataResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import config.ApiConfig;
import okhttp3.Call;

/**
 * Has no fields, so one instance can serve any number of calls in any order; each result arrives
 * only through the callback that was passed in.
 */
public class UserCenterRequest {

    /**
     * 获取个人信息
     */
    public void getUserMyInfo(Context context, ActivityJsonCallback<UserMyInfoData> callback){
        // The userId is read from the BaseInfo singleton when the call is made, so the request
        // carries the id stored at that moment rather than one captured earlier.
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "user/getMyInfo/v1")
                .addParam("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 首页订单信息
     * @param context 上下文
     * @param callback 回调
     */
    public void getIndexOrderInfo(Context context, JsonResponseCallback<NewUserCenterData> callback) {
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "member/indexOrderInfo/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    //首页
    public void getUserCenterIndex(Context context, JsonResponseCallback<NewUserCenterData> callback) {
        HttpHelper httpHelper = new HttpHelper();
        // needIndexOrder is sent as 0. The order summary has its own endpoint,
        // member/indexOrderInfo/v1, which getIndexOrderInfo calls with the same NewUserCenterData
        // callback type.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "member/index/v5")
                .addIntParam("needIndexOrder", 0)
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * 查询设置页面的内容列表
     */
    public void getSettingList(Context context, final DataResponse dataResponse){
        HttpHelper httpHelper = new HttpHelper();
        // The fixed moduleId "m-member" and pageId "setting" select the settings page content.
        // JsonSerializer parses the response into a list of CopyWriteListData.ItemsBeanX.ItemsBean
        // before it is handed on as an Object.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "pageContent/query/list/v1")
                .addParam("moduleId","m-member")
                .addParam("pageId","setting")
                .tag(context)
                .build()
                .execute(new ActivityJsonCallback<List<CopyWriteListData.ItemsBeanX.ItemsBean>>(context,new JsonSerializer()){
                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                        // Only the exception's message crosses to DataResponse.onFail. On success
                        // only the parsed object goes to onSucc, and the two extra strings and the
                        // int are not passed on.
                        dataResponse.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                        dataResponse.onSucc(o);
                    }
                });
    }

    /**
     * 设置首页
     */
    public void getSettingIndex(Context context, final DataResponse dataResponse){
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "member/settingIndex/v1")
                .tag(context)
                .build()
                .execute(new ActivityJsonCallback<SettingUserCenterData>(context,new JsonSerializer()){
                    // An error whose message lacks the re-login text is dropped.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        String message = e.getMessage();
                        // 只上报需要重新登录的鉴权失败
                        if(message.contains("鉴别失败，需要重新登录")){
                            dataResponse.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSucc(Object o, String s, String s1, int i) {
                        // The parsed SettingUserCenterData reaches DataResponse.onSucc as a plain
                        // Object, so the receiver must cast it.
                        dataResponse.onSucc(o);
                    }
                });
    }

    //苹果会员详情
    public void getIphoneVipIndex(Context context, final DataResponse dataResponse) {
        // This uses the same DataResponse wrapping as getSettingList, except that every error is
        // forwarded and none is filtered by message.
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "iphoneVip/index/v4")
                .tag(context)
                .build()
                .execute(new ActivityJsonCallback<IphoneVipData>(context,new JsonSerializer()){

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dataResponse.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String s, String s1, int i) {
                        dataResponse.onSucc(o);
                    }
                });

    }

    //获取限制黑名单信息
    public void getLimitBlackInfo(Context context, JsonResponseCallback<UserBlackListBean> callback) {
        // The caller's JsonResponseCallback is passed straight through, so that callback does its
        // own parsing into UserBlackListBean and its own error handling.
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "user/getLimitBlackInfo/v1")
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * 获取用户tokenCode
     */
    public void getUserTokenCode(Context context, ActivityJsonCallback<UserTokenCode> callback) {
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "member/getUserTokenCode/v3")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取我的足迹
     *
     */
    public void getBrowsingHistory(Context context, int currentPage, int size, ActivityJsonCallback<CollectionsOrHistoriesData> callback){
        HttpHelper httpHelper = new HttpHelper();
        // Paging is sent as page and pageSize. For example, currentPage 2 and size 20 become
        // page=2 and pageSize=20. getMyCollection sends the same two ints under different names.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "member/browsingHistory/v3")
                .addIntParam("page", currentPage)
                .addIntParam("pageSize", size)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获得我的收藏
     *
     */
    public void getMyCollection(Context context, int currentPage, int size, ActivityJsonCallback<CollectionsOrHistoriesData> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The same paging ints go out as current and size here. For example, currentPage 1 and
        // size 10 send current=1 and size=10.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "user/getMyCollectionByUserId/v1")
                .addIntParam("current", currentPage)
                .addIntParam("size", size)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 删除我的收藏
     *
     */
    public void deleteMyCollection(Context context,String collectId, ActivityJsonCallback<Boolean> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The caller's collectId is sent under the form field name collectionId.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "user/deleteMyCollection/v1")
                .addParam("collectionId",collectId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 删除我的足迹
     *
     */
    public void deleteBrowse(Context context, String browseId, ActivityJsonCallback<Boolean> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The single-delete call and deleteBrowseBatch both use the form field "id".
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "userBrowse/delete/v2")
                .addParam("id",browseId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 批量删除我的足迹
     */
    public void deleteBrowseBatch(Context context, String ids, ActivityJsonCallback<Boolean> callback){
        HttpHelper httpHelper = new HttpHelper();
        // ids is one string sent unchanged. Joining several ids into that string is left to the
        // caller, and this method does not check it.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "userBrowse/deleteBatch/v2")
                .addParam("id",ids)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 清空我的收藏
     */
    public void cleanMyCollection(Context context, ActivityJsonCallback<Boolean> callback){
        HttpHelper httpHelper = new HttpHelper();
        // No parameters are sent, so which collection is cleared depends only on what the server
        // links to the request itself.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "user/cleanMyCollection/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 清空我的足迹
     */
    public void cleanBrowse(Context context, ActivityJsonCallback<Boolean> callback){
        HttpHelper httpHelper = new HttpHelper();
        // Like cleanMyCollection, this is a parameterless POST; only the path differs.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "userBrowse/clean/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 注册时发送验证码
     *
     */
    public void sendRegisterVerify(Context context, ActivityJsonCallback<String> callback){
        HttpHelper httpHelper = new HttpHelper();
        // No phone number or other field is sent with this registration verify request.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() +"user/registerSendVerify/v3")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 判断是否设置支付密码
     */
    public void checkHavePayPwd(Context context, ActivityJsonCallback<Boolean> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The pay-password check sits under the order/ path but goes to the same base URL as the
        // other calls.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() +"order/checkHavePayPwd/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getWxAccessToken(Context context,String wxAppId, String wxSecret, String wxCode, ContextJsonCallback<String> callback) {
        // Uses WeChat's public OAuth token endpoint to exchange a one-time authorization code, the
        // app id and the app secret for an access token. The grant_type is fixed to
        // authorization_code. The raw response comes back to the callback as a String.
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParam("appid", wxAppId)
                .addParam("secret",wxSecret)
                .addParam("code",wxCode)
                .addParam("grant_type","authorization_code")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getWxUserInfo(Context context,String wexAccessToken, String wxOpenID, ContextJsonCallback<WXData> callback) {
        // Needs the access token and openid from a prior getWxAccessToken exchange, so the two
        // calls must run in that order.
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParam("access_token",wexAccessToken)
                .addParam("openid",wxOpenID)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void updateAvatar(Context context,String avatar,ContextJsonCallback<String> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The avatar string goes out as a single form field. Any upload or encoding of the image
        // must already have happened.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "user/updateAvatar/v1")
                .addParam("avatar",avatar)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void updatePassword(Context context,String  oldPwd,String newPwd,String verifyCode,ContextJsonCallback<String> contextJsonCallback){
        HttpHelper httpHelper = new HttpHelper();
        // The old password, new password and verification code are all sent as form fields in a
        // single POST.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "user/updatePassword/v2")
                .addParam("oldPwd", oldPwd)
                .addParam("newPwd", newPwd)
                .addParam("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(contextJsonCallback);
    }

    public void checkPasswordIsNull(Context context, ContextJsonCallback<String> contextJsonCallback){
        HttpHelper httpHelper = new HttpHelper();
        // This is a GET with no parameters; the callback receives the answer as a String.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "user/checkPasswordIsNull/v1")
                .tag(context)
                .build()
                .execute(contextJsonCallback);
    }

    public void updateMyInfo(Context context,String info,ActivityJsonCallback<String> callback){
        HttpHelper httpHelper = new HttpHelper();
        // content() sends the caller's already-serialised JSON string as the body. giveOpinion and
        // addToRentCart instead pass objects to body().
        httpHelper.postJson()
                .url(ApiConfig.getBaseUrl() + "user/updateMyInfo/v1")
                .content(info)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void updateMobile(Context context,String newMobile,String payPwd,String verifyCode,ActivityJsonCallback<String> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The new mobile number, pay password and verification code are sent together as form
        // fields.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "user/updateMobile/v1")
                .addParam("newMobile", newMobile)
                .addParam("payPwd", payPwd)
                .addParam("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * There is no Context parameter; the request tag is the top activity.
     */
    public void updateBiometrics(String biometrics, JsonResponseCallback<Object> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The biometrics value is sent as one form field to the by-id update path, and no id
        // parameter is added here.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "user/updateBiometricsById/v1")
                .addParam("biometrics", biometrics)
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    public void submitRechargeOrder(Context context,String phone,String actualPayPrice,JsonResponseCallback<CommitOrderRequestEntity> responseCallback){
        // actualPayPrice is sent as the rechargePrice field, still as a String, so its numeric
        // format is left to the caller.
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "recharge/submitRechargeOrder/v1")
                .addParam("phone", phone)
                .addParam("rechargePrice", actualPayPrice)
                .tag(context)
                .build()
                .execute(responseCallback);
    }

    public void getRechargeList(Context context,String phone,JsonResponseCallback<RechargeListEntity> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The phone number is sent as a query parameter on a GET, unlike submitRechargeOrder,
        // which sends it in a POST form.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "recharge/getRechargeList/v1")
                .addParam("phone", phone)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void queryCreditAuditDetail(Context context,ContextJsonCallback<String> stringContextJsonCallback){
        // URLEncoder.encode declares the checked UnsupportedEncodingException, so the request has
        // to sit inside this try block.
        try {
            HttpHelper httpHelper = new HttpHelper();
            httpHelper.get()
                    .url("https://credit.mall.example/api/creditAuditApi/detail")
                    .addParam("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(),"UTF-8"))
                    .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                    .tag(context)
                    .build()
                    .execute(stringContextJsonCallback);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. If this branch ever ran,
            // execute would not have been reached, so the callback would never be called.
            e.printStackTrace();
        }
    }

    public void giveOpinion(Context context, SuggestSubmitInfoBean info, HttpCallback<String> contextJsonCallback){
        HttpHelper httpHelper = new HttpHelper();
        // body() serialises the SuggestSubmitInfoBean object into the JSON request body. The
        // callback here is a plain HttpCallback rather than one of the context-bound wrappers.
        httpHelper.postJson()
                .url(ApiConfig.getBaseUrl() + "clientComments/giveOpinion")
                .body(info)
                .tag(context)
                .build()
                .execute(contextJsonCallback);
    }

    public void sendMemberUpgradeNotify(Context context){
        // The caller gets nothing back. Both outcomes are written only to DebugLog by the
        // anonymous callback.
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "memberUpgradeNotify/send/v1")
                .tag(context)
                .build()
                .execute(new ActivityJsonCallback<Object>(context,new JsonSerializer()){

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                        DebugLog.log(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                        // On success the first string argument is logged, not the parsed object.
                        DebugLog.log(s);
                    }
                });
    }

    public void sendUpdateEmailCode(Context context, String email, String pass, ActivityJsonCallback<String> stringActivityJsonCallback) {
        HttpHelper httpHelper = new HttpHelper();
        // The email and password are sent as form fields to a path that has no user/ prefix.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "sendUpdateEmailVerifyCode/v1")
                .addParam("email", email)
                .addParam("password", pass)
                .tag(context)
                .build()
                .execute(stringActivityJsonCallback);
    }

    public void sendUpdateMobileCode(Context context, String newMobile, ActivityJsonCallback<String> stringActivityJsonCallback) {
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "user/sendUpdateMobileVerifyCode/v1")
                .addParam("mobile", newMobile)
                .tag(context)
                .build()
                .execute(stringActivityJsonCallback);
    }

    /**
     * getOnMedalCount and getUserMedalWindow take no Context; both tag their requests with
     * the top activity.
     */
    public void getOnMedalCount(JsonResponseCallback<UserCenterMedalData> jsonResponseCallback){
        HttpHelper httpHelper = new HttpHelper();
        // The tag comes from ActivityUtils.getTopActivity() at call time, so it is whichever
        // activity is on top when the request starts.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "userMedal/getOnMedalCount/v1")
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(jsonResponseCallback);
    }

    public void getUserMedalWindow(JsonResponseCallback<UserCenterMedalData> jsonResponseCallback){
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "userMedal/getUserMedalWindow/v1")
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(jsonResponseCallback);
    }

    public void changeHeadByWx(Context context,String unionId,String headUrl, ContextJsonCallback<String> callback) {
        HttpHelper httpHelper = new HttpHelper();
        // This GET goes to a fixed handler selected by act=ChangeHeadByWx. The t parameter holds
        // the current time in epoch milliseconds, so each call's URL differs from the one before.
        httpHelper.get()
                .url("https://m.mall.example/app/3_0/UserOptionHandler.ashx")
                .addParam("act","ChangeHeadByWx")
                .addParam("UnionId",unionId)
                .addParam("headUrl", headUrl)
                .addParam("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void addToRentCart(Context context,int pid, JsonResponseCallback<String> callback){
        // A map with capacity 2 holds the two entries put into it. id is an empty string, and ppId
        // carries pid as an int, which keeps its numeric JSON type.
        Map<String, Object> map = new HashMap<>(2);
        map.put("id", "");
        map.put("ppId", pid);
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.postJson()
                .url(ApiConfig.getHost() + "/rent/api/rentcart/addToRentCart")
                .body(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getQrCode(Context context,String sessionId,JsonResponseCallback<String> callback) {
        HttpHelper httpHelper = new HttpHelper();
        // The sessionId argument is sent under the parameter name "url".
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "open/qrCode")
                .addParam("url", sessionId)
                .tag(context)
                .build()
                .execute(callback);
    }
}
