/*
 * Wraps the app's backend and file-service calls in one instance class. Most methods build a
 * request with HttpHelper, bind it to a Context or to the top activity, and hand the parsed
 * response to the caller's callback. They return at once, and results arrive later through that
 * callback. Uploads go through UploadClient, and their outcomes are adapted into the same
 * ActivityJsonCallback success and error calls that HTTP requests use. Video uploads first copy
 * the video into app storage, and optionally compress it, off the main thread. The only instance
 * state is the home-page flag that getLocationCity reads.
 */
package com.ch999.jiujibase.request;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beetle.bauhinia.entity.IMSignature;
import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.data.StaffWechatInfo;
import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.data.UnReadMsgIds;
import com.ch999.jiujibase.exposure.ExposureManager;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionProductBean;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean;
import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.model.UnReadReceiveMsgIds;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.ch999.jiujibase.util.DeviceUtils;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.VideoCompressor;
import com.ch999.jiujibase.view.CityViewHelper;
import com.ch999.upload.library.FileUploadResult;
import com.ch999.upload.library.UploadCallbacks.VideoListener;
import com.ch999.upload.library.UploadClient;
import com.ch999.upload.library.UploadTokenBean;
import com.ch999.upload.library.VideoUploadResult;
import com.ch999.util.AndroidQUtils;
import com.ch999.util.BaseData;
import com.ch999.xpush.util.SettingSPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.builder.RequestBuilder;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.utils.FileDownloader;
import com.scorpio.mylib.utils.FileUtils;
import com.scorpio.mylib.utils.GpsPoint;
import com.ch999.lib.statistics.StatisticsHelper;
import config.AppPrefs;
import config.ApiConfig;
import appconfig.StoreManager;

public class ApiRequest {

    /**
     * Starts false, is set only by setHomePage and is read only by getLocationCity; while it is
     * false the city lookup always sends moreTwoHour as false.
     */
    private boolean homePage = false;

    /**
     * Token endpoint used as the base URL for UploadClient whenever the caller has no upload
     * token; getUploadToken requests the same address directly with HttpHelper.
     */
    public static String getUploadTokenUrl(){
        return "https://www.shop.example/web/api/fileService/getToken/v1";//获取Token请求
    }

    /**
     * Chooses which path the video stream emits after compression: the compressed file only when
     * compression reported success and gave a non-empty path, otherwise the uncompressed copy, so
     * a failed compression still yields an uploadable file. It returns Unit so it can serve as the
     * body of the Kotlin compression callback lambda, and the value returned is null.
     */
    private static Unit emitPathOrFallback(ObservableEmitter emitter, String originalPath, Boolean compressed, String compressedPath) {
        if (compressed && !TextUtils.isEmpty(compressedPath)) {
            emitter.onNext(compressedPath);
        } else {
            emitter.onNext(originalPath);
        }
        return null;
    }

    /**
     * 将视频拷贝至应用外部存储目录，按需压缩后发出文件路径
     *
     * @param context
     * @param videoUri
     * @param needCompress
     * @param e
     * @throws Exception
     */
    private static void copyVideoAndEmit(Context context, Uri videoUri, boolean needCompress, ObservableEmitter<String> e) throws Exception {
        File inputFile = FileUtils.getFileFromUri(context, videoUri);
        // The copy keeps the source file's name when the Uri resolves to a file and falls back to
        // an .mp4 suffix otherwise; e.g. at time 1000 a source named clip.mp4 becomes
        // video_1000_clip.mp4 in the app's external Movies directory, and copies made in different
        // milliseconds get different names.
        String suffix = inputFile != null ? "_" + inputFile.getName() : ".mp4";
        String outputPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "video_" + System.currentTimeMillis() + suffix;
        File outputFile = new File(outputPath);
        // The video is copied into app-owned storage before any compression or upload, so the
        // later steps get a plain file path. A failed copy ends the stream with an error, which
        // the subscriber in uploadCompressedVideo reports through videoListener.onFailure.
        if (AndroidQUtils.copyPathToAndroidQ(context, videoUri, outputFile)) {
            if (needCompress) {
                // The path is emitted from the compressor's callback rather than here, so the
                // subscriber starts the upload only after compression has reported either a result
                // or a failure.
                VideoCompressor.compressVideo(context, outputFile.getAbsolutePath(), (compressed, compressedPath) ->
                        emitPathOrFallback(e, outputPath, compressed, compressedPath)
                );
            } else {
                e.onNext(outputPath);
            }
        } else {
            e.onError(new Throwable("视频获取失败，请稍后重试"));
        }
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param callback
     */
    public void getUserInfo(Context context, final ActivityJsonCallback<BaseUserInfoData> callback) {
        // Fetches the profile for the stored UUID. On success the response is persisted before the
        // caller sees it; on error it is only forwarded. The outer callback may be null, and the
        // persistence side effects still run in that case.
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "user/userInfo/v1")
                .param("ukey", BaseInfo.getInstance(context).getInfo().getUUID())
                .bindContext(context)
                .build()
                .execute(new ActivityJsonCallback<BaseUserInfoData>(context, new HttpCallback()) {

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        if (callback != null) {
                            callback.onError(call, e, id);
                        }

                    }

                    @Override
                    public void onSucc(Object t, @Nullable String header, @Nullable String respBody, int id) {
                        // Order of storage: full user info through StoreManager, then the staff
                        // code and the force-web and exposure switches in AppPrefs, then the
                        // exposure data is handed to statistics, and finally the decoded staff
                        // name goes into the static ApiConfig.staffName.
                        BaseUserInfoData userInfo = (BaseUserInfoData) t;
                        StoreManager.saveUserInfo(userInfo);
                        AppPrefs.putString("KEY_STAFF_CODE", userInfo.getStaffCode());
                        //保存强制跳转网页开关
                        AppPrefs.putBoolean("KEY_FORCE_WEB_SWITCH", userInfo.isForceJumpWebSwitch());
                        AppPrefs.putBoolean("KEY_ENABLE_EXPOSURE", userInfo.isExposureSwitch());
                        StatisticsHelper.Exposure.setExposureData(ExposureManager.getExposureData());
                        ApiConfig.staffName = userInfo.getDecodeStaffName();
                        if (callback != null) {
                            callback.onSucc(t, header, respBody, id);
                        }
                    }
                });
    }
    /**
     * 选择图片/视频上传至文件服务
     *
     * @param context
     * @param file  上传的文件
     * @param activityName 活动名
     * @param resultCallback
     */
    public void uploadFileWithCollection(Context context, Object file, String activityName, ActivityJsonCallback<FileResultBean> resultCallback) {
        // Delegates to uploadFile with a ttl of 0, so the result reaches resultCallback the same
        // way as a direct uploadFile call.
        uploadFile(context,file,0,resultCallback);
    }


    /**
     * @param context
     * @param file     上传的文件
     * @param resultCallback
     */
    public void uploadFile(Context context,Object file,int ttl, ActivityJsonCallback<FileResultBean> resultCallback) {

        // Each call builds a fresh client pointed at the token endpoint; both branches upload to
        // the "mall" target with the given ttl.
        UploadClient uploadClient = UploadClient.instance.builder(context)
                .baseUrl(getUploadTokenUrl())
                .build();

        // Only File and Uri inputs are handled; any other object sends nothing and invokes neither
        // callback method. Both branches map success through convertUploadResult and failure
        // through reportUploadError.
        if (file instanceof File) {
            uploadClient.uploadFile("mall", ttl,(File)file, new UploadClient.Callback() {
                @Override
                public void onFailure(@NonNull String s) {
                    reportUploadError(s, resultCallback);
                }

                @Override
                public void onSuccess(@NonNull FileUploadResult fileUploadResult) {
                    convertUploadResult(fileUploadResult, resultCallback);
                }
            });
        }else if (file instanceof Uri) {
            uploadClient.uploadUri("mall", ttl,(Uri) file, new UploadClient.Callback() {
                @Override
                public void onFailure(@NonNull String s) {
                    reportUploadError(s, resultCallback);
                }

                @Override
                public void onSuccess(@NonNull FileUploadResult fileUploadResult) {
                    convertUploadResult(fileUploadResult, resultCallback);
                }
            });
        }
    }

    /**
     * 使用token上传
     * @param context
     * @param uploadTokenBean
     * @param file
     * @param resultCallback
     */
    public void uploadFileWithToken(Context context, UploadTokenBean uploadTokenBean, File file, String dir, ActivityJsonCallback<FileResultBean> resultCallback){
        // No base URL is set because the caller already holds an UploadTokenBean, for example one
        // fetched by getUploadToken; dir is passed to the client unchanged.
        UploadClient uploadClient = UploadClient.instance.builder(context).build();
        uploadClient.uploadFileWithToken(uploadTokenBean, dir, file, new UploadClient.Callback() {
            @Override
            public void onFailure(@NonNull String s) {
                reportUploadError(s, resultCallback);
            }

            @Override
            public void onSuccess(@NonNull FileUploadResult fileUploadResult) {
                convertUploadResult(fileUploadResult, resultCallback);
            }
        });
    }


    /**
     * Adapts the upload library's result to FileResultBean so every upload method reports the same
     * type. The file URL is stored as filePath, and header, body and id are passed as empty
     * strings and 0 because no response text is available at this level.
     */
    private void convertUploadResult(FileUploadResult fileUploadResult,ActivityJsonCallback<FileResultBean> resultCallback) {
        FileResultBean resultBean = new FileResultBean();
        resultBean.setFid(fileUploadResult.getFid());
        resultBean.setFilePath(fileUploadResult.getFileUrl());
        resultBean.setFileRelativePath(fileUploadResult.getFileRelativePath());
        resultBean.setFileName(fileUploadResult.getFileName());
        resultBean.setFileSize(fileUploadResult.getSize());
        resultCallback.onSucc(resultBean,"","",0);
    }

    /**
     * ActivityJsonCallback.onError takes a Call, so a request to a fixed host is built and wrapped
     * in a RealCall that is never executed, giving the callback a non-null Call. The upload
     * library's message becomes the exception text, and the id is 0.
     */
    private void reportUploadError(String error, ActivityJsonCallback<FileResultBean> resultCallback) {
        Request request = new Request.Builder().url("https://m.shop.example").build();
        resultCallback.onError(new RealCall(new OkHttpClient(), request, false), new Exception(error), 0);
    }

    /**
     * 拷贝视频（按需压缩）后上传文件服务
     *
     * @param context
     * @param uploadTokenBean
     * @param isCompress    是否进行压缩
     * @param videoUri
     * @param videoListener
     */
    public void uploadCompressedVideo(Context context,UploadTokenBean uploadTokenBean, boolean isCompress, Uri videoUri, VideoListener videoListener) {
        // Copying and optional compression run on the io scheduler, and the upload is started on
        // the main thread once a path arrives. An exception thrown while copying, or the error
        // emitted when the copy fails, reaches onError and is reported as videoListener.onFailure
        // with the throwable's message.
        Observable
                .<String>create(e -> copyVideoAndEmit(context,videoUri,isCompress,e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String path) {
                        // Wraps the caller's listener so the local video path is cached through
                        // AppSessionHelper whether the upload fails or succeeds, before the event
                        // is forwarded. Progress values are passed straight through.
                        VideoListener listener = new VideoListener() {
                            @Override
                            public void onFailure(String str) {
                                if(cacheVideo){
                                    AppSessionHelper.cacheVideoPath(path);
                                }
                                videoListener.onFailure(str);
                            }

                            @Override
                            public void onProgress(int progress) {
                                videoListener.onProgress(progress);
                            }

                            @Override
                            public void onSuccess(VideoUploadResult result) {
                                if(cacheVideo){
                                    AppSessionHelper.cacheVideoPath(path);
                                }
                                videoListener.onSuccess(result);
                            }
                        };

                        // A bean carrying a non-empty token is used directly. A null bean or an
                        // empty token falls back to a client pointed at the token endpoint, the
                        // same route uploadFile takes.
                        if (uploadTokenBean != null && !TextUtils.isEmpty(uploadTokenBean.getToken())) {
                            UploadClient.instance.builder(context)
                                    .build()
                                    .uploadVideoWithToken(uploadTokenBean, path,listener);
                        }else{
                            UploadClient.instance.builder(context)
                                    .baseUrl(getUploadTokenUrl())
                                    .build()
                                    .uploadVideo(path,listener);
                        }
                    }

                    // Starts true and is not reassigned in this observer, so both upload outcomes
                    // cache the path.
                    private Boolean cacheVideo=true;
                    @Override
                    public void onError(Throwable e) {
                        videoListener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查特殊情况的在线客服
     *
     * @param areaId
     * @param resultCallback
     */
    public void getSpecialCustomerService(String areaId, JsonResponseCallback<StoreCustomerService> resultCallback) {
        // There is no Context parameter; the binding context comes from ActivityUtils.getTopActivity().
        new HttpHelper().get()
                .url(ApiConfig.cloudUrl() + "/cloudapi_nc/org_service/inapi/ch999User/listSpecialUserInfoByAreaId/v1")
                .param("xservicename", "oa-org")
                .param("areaId", areaId)
                .bindContext(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }

    /**
     * 发送修改密码请求的验证码
     *
     * @param context
     * @param phone
     * @param imgcode
     * @param callback
     */
    public void sendResetPasswordSms(Context context, String phone, String imgcode, ContextJsonCallback<String> callback) {
        // Phone and image code go as form fields in a POST; the response is handed unchanged to
        // callback.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "smsUpdatePwd/v1")
                .param("phone", phone)
                .param("imgcode", imgcode)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取广告页查询广告ID
     *
     * @param context
     * @param ids
     * @param resultCallback
     */
    public void getAdsByIds(Context context, String ids, ActivityJsonCallback<List<AdBean>> resultCallback) {
        // ids is sent as a single string parameter next to xservicename, which is sent as a query
        // parameter the way getSpecialCustomerService sends it.
        new HttpHelper().get()
                .url(ApiConfig.cloudUrl() + "/cloudapi_cc/ads/api/adPositions/getByIds")
                .param("xservicename", "advertise-9ji")
                .param("ids", ids)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 发送验证码
     *
     * @param context
     * @param userName
     * @param imgCode
     * @param resultCallback
     */
    public void sendVerifyCode(Context context, String userName, String imgCode, ContextJsonCallback<String> resultCallback) {
        // userName is sent under the key mobile, the same key checkVerifyCode uses.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "user/sendVerify/v3")
                .param("mobile", userName)
                .param("imgCode", imgCode)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 校验手机验证码
     *
     * @param context
     * @param userName
     * @param validCode
     * @param resultCallback
     */
    public void checkVerifyCode(Context context, String userName, String validCode, ActivityJsonCallback<String> resultCallback) {
        // Sends the same mobile key as sendVerifyCode together with the code entered by the user.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "user/checkVerifyCode/v2")
                .param("mobile", userName)
                .param("validCode", validCode)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    public void getImSignature(Context context, ActivityJsonCallback<IMSignature> resultCallback) {
        // The push registration id is sent as the deviceToken header with platformId 2, the same
        // pair that unbindDeviceToken sends.
        new HttpHelper().get()
                .url(ApiConfig.imUrl() + "/imservice/api/common/jiuji/getSignature/v2")
                .header("deviceToken", SettingSPUtils.getInstance().getPushRefId())
                .header("platformId", "2")
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 设置默认收货地址
     *
     * @param context
     * @param id
     * @param unDefault
     * @param callback
     */
    public void setDefaultAddress(Context context, int id, boolean unDefault, ActivityJsonCallback<Boolean> callback) {
        // The address id and the unDefault flag go together as form parameters in one POST.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "member/defaultAddress")
                .paramBoolean("unDefault", unDefault)
                .paramInt("id", id)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    //解绑微信 获取短信验证码
    public void sendWechatUnbindCode(Context context, ContextJsonCallback<String> resultCallback) {
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "user/wxUnbind/sendVerify/v1")
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * A parameterless GET on the IM service; the response is parsed as a list of
     * UnReadReceiveMsgIds.
     */
    public void getUnreadReceiveMsgIds(Context context, ActivityJsonCallback<List<UnReadReceiveMsgIds>> resultCallback) {
        new HttpHelper().get()
                .url(ApiConfig.imUrl() + "/imservice/api/common/jiuji/getMemberNewMsg")
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 加入临时购物车
     *
     * @param context
     * @param ppid
     * @param count
     * @param resultCallback
     */
    public void addToTmpBasket(Context context, int ppid, int count, ActivityJsonCallback<String> resultCallback) {
        // ppid and count are sent as integer form parameters.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "tmpBasket/add/v1")
                .paramInt("ppid", ppid)
                .paramInt("count", count)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    public void getRecalledMsgIds(Context context, ActivityJsonCallback<RecalledMsgIds> resultCallback) {
        // userType is fixed at 0 for every call.
        new HttpHelper().get()
                .url(ApiConfig.imUrl() + "/imservice/api/messageTools/get/recalled/messages/v1")
                .bindContext(context)
                .paramInt("userType", 0)
                .build()
                .execute(resultCallback);
    }

    /**
     * A parameterless GET like getUnreadReceiveMsgIds, parsed instead as a list of UnReadMsgIds.
     */
    public void getUnreadMsgIds(Context context, ActivityJsonCallback<List<UnReadMsgIds>> resultCallback) {
        new HttpHelper().get()
                .url(ApiConfig.imUrl() + "/imservice/api/common/jiuji/getMemberUnreadMsg")
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    public void getStaffWechatInfo(Context context, int ch999id, final ActivityJsonCallback<StaffWechatInfo> resultCallback) {
        // Here xservicename goes as a header, whereas getSpecialCustomerService and getAdsByIds
        // send it as a query parameter; the staff id is sent as userId.
        new HttpHelper().get()
                .url(ApiConfig.cloudUrl() + "/cloudapi_nc/org_service/inApi/wechat/corp/external/contact/staff")
                .header("xservicename", "oa-org")
                .paramInt("userId", ch999id)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 解绑deviceToken
     *
     * @param context
     * @param resultCallback
     */
    public void unbindDeviceToken(Context context, ActivityJsonCallback<Boolean> resultCallback) {
        // Sends the same deviceToken and platformId headers as getImSignature, plus appType 2 as a
        // query parameter.
        new HttpHelper().get()
                .url(ApiConfig.imUrl() + "/imservice/api/common/jiuji/unBindDeviceToken")
                .bindContext(context)
                .header("deviceToken", SettingSPUtils.getInstance().getPushRefId())
                .header("platformId", "2")
                .paramInt("appType", 2)
                .build()
                .execute(resultCallback);
    }

    /**
     * 批量预约商品或者xpoint
     *
     * @param ppid
     * @param type
     * @param resultCallback
     */
    public void reserveProduct(String ppid, int type, String prodInfo, JsonResponseCallback<String> resultCallback) {

        // There is no Context parameter; the binding context comes from ActivityUtils.getTopActivity(). prodInfo is sent
        // as deliveryId.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "products/yuYueProduct/v2")
                .param("ppid", ppid)
                .paramInt("deliveryType", type)
                .param("deliveryId", prodInfo)
                .bindContext(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }

    /**
     * 购前检查
     */
    public void checkPurchaseRestriction(Context context,List<Integer> mBasketIds, List<PurchaseRestrictionInspectionProductBean> mProductList, JsonResponseCallback<PurchaseRestrictionInspectionResultBean> resultCallback ) {
        // The body is sent as JSON holding the basket ids, the product list and the city id
        // currently stored in BaseInfo.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("basketIds", mBasketIds);
        params.put("productList", mProductList);
        params.put("cityId", BaseInfo.getInstance(context).getInfo().getCityId());
        new HttpHelper().postJson()
                .url(ApiConfig.baseUrl() + "order/purchaseRestrictionInspection/v2")
                .body(params)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取优惠券二维码信息
     *
     * @param context
     * @param ruleCode
     * @param callback
     */
    public void getCouponCode(Context context, String ruleCode, ActivityJsonCallback<String> callback) {
        // ruleCode is the only form parameter of the POST.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "products/getCouponCode/v1")
                .param("ruleCode", ruleCode)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /**
     * 查询机型简称
     *
     * @param feature
     * @param resultCallback
     */
    public void getModelShortName(Context context, String feature, JsonResponseCallback<String> resultCallback) {
        // feature is the only query parameter.
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "androidModel/get/shotname/v1")
                .param("feature", feature)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    public void deleteAddress(Context context, int addressId, ActivityJsonCallback callback) {
        // The address id is sent under the key id.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "member/deletAddress")
                .paramInt("id", addressId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    public void getStoryInfo(Context context, String cityID, String ppid, String type, String keywords, final ActivityJsonCallback<StoryInfoEntity> callback) {
        // Passes an empty sort and null params, so the coordinates sent are the ones stored in
        // BaseInfo.
        queryCityAndNearStore(context, cityID, ppid, type, "", keywords, null, callback);
    }

    public void queryCityAndNearStore(Context context, String cityID, String ppid, String type, String sort, String keywords,
                                      Map<String, String> params, final ActivityJsonCallback<StoryInfoEntity> callback) {
        // Caller-supplied params replace the default lat and lng from BaseInfo, and the fixed
        // parameters below are added in either case. ppid goes as orderId, type as orderType and
        // sort as type; e.g. getStoryInfo(ctx, "1", "10", "2", "k") sends cityId 1, orderId 10,
        // orderType 2, an empty type and keywords k, with BaseInfo's coordinates.
        RequestBuilder builder = new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "cityService/cityAndNearStore/v1");
        if (params != null) {
            builder.params(params);
        } else {
            BaseData data = BaseInfo.getInstance(context).getInfo();
            builder.param("lat", data.getLatStr())
                    .param("lng", data.getLngStr());
        }
        builder.param("cityId", cityID)
                .param("orderId", ppid)
                .param("orderType", type)
                .param("type", sort)
                .param("keywords", keywords)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    public void downloadFile(String url, final FileDownloader.DownloadListener downloadListener, File file) {
        // Bypasses HttpHelper, so no context is bound; the listener is the only channel through
        // which the download reports back.
        FileDownloader.download(url, downloadListener, file, 0L);
    }

    public void exchangeCoupon(Context context, int id, final ActivityJsonCallback<String> resultCallback) {
        // The coupon id is the only form parameter of the POST.
        new HttpHelper()
                .post()
                .url(ApiConfig.baseUrl() + "pointsMall/userWelfare/exchangeCoupon/v1")
                .paramInt("id", id)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 查询收货地址列表
     *
     * @param context
     * @param resultCallback
     */
    public void getAddressList(Context context, final ActivityJsonCallback<List<AddressBean>> resultCallback) {
        // The user id is read from BaseInfo at call time.
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "order/getAddress/v1")
                .param("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .bindContext(context)
                .build().execute(resultCallback);
    }

    /**
     * 根据经纬度获取地址信息
     *
     * @param gps
     * @param resultCallback
     */
    public void getAddressByMap(GpsPoint gps, JsonResponseCallback<MapPoiEntity> resultCallback) {
        // The map switch in AppSessionHelper picks the endpoint: v2 sends source 2, while v1 sends
        // needPeriphery true and mapCode 2. Coordinates become strings by concatenation with "",
        // and both branches bind to the top activity because no Context is passed.
        if (AppSessionHelper.isMapV2Enabled()) {
            new HttpHelper().get()
                    .url(ApiConfig.baseUrl() + "open/map/getAddressByMap/v2")
                    .param("lat", gps.getLat() + "")
                    .param("lng", gps.getLng() + "")
                    .paramInt("source", 2)
                    .bindContext(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).build().execute(resultCallback);
        } else {
            new HttpHelper().get()
                    .url(ApiConfig.baseUrl() + "open/map/getAddressByMap/v1")
                    .param("lat", gps.getLat() + "")
                    .param("lng", gps.getLng() + "")
                    .paramBoolean("needPeriphery", true)
                    .paramInt("mapCode", 2)
                    .bindContext(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).build().execute(resultCallback);
        }
    }

    public void getAllAreaTree(Context context, int optimize, ActivityJsonCallback<List<ProvinceData>> resultCallback) {
        // optimize is passed through as an integer query parameter.
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "area/allAreaTree/v1")
                .paramInt("optimize", optimize)
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    public void getRecommendProducts(Context context, int page, JsonResponseCallback<RecommendProductBean> callback) {
        // Page size depends on the device: 30 on a tablet and 20 otherwise, the same rule that
        // getMemberRecommendProducts uses.
        new HttpHelper().get().url(ApiConfig.baseUrl() + "nocache/recommendProducts/v1")
                .paramInt("page", page)
                .param("size", DeviceUtils.isTablet() ? "30" : "20")
                .bindContext(context)
                .build().execute(callback);
    }

    public void getRecommendProduct(Context context, int orderId, JsonResponseCallback<RecommendProductBean> callback) {
        // Returns the same bean type as getRecommendProducts but is keyed by orderId and takes no
        // page size.
        new HttpHelper().get().url(ApiConfig.baseUrl() + "order/recommendProducts/v1")
                .paramInt("orderId", orderId)
                .bindContext(context)
                .build().execute(callback);
    }

    public void getPickupInfo(Context context, int customerId, int orderId, ActivityJsonCallback<String> callback) {
        // customerId and orderId are both sent as integer query parameters.
        new HttpHelper().get().url(ApiConfig.baseUrl() + "order/pickupInfo/v1")
                .paramInt("customerId", customerId)
                .paramInt("orderId", orderId)
                .bindContext(context)
                .build().execute(callback);
    }

    public void setHomePage(boolean isHome) {
        // Affects only later getLocationCity calls; getLocationCityMoreTwoHour ignores it.
        homePage = isHome;
    }

    public void getLocationCity(Context context, String lat, String lng, ActivityJsonCallback<LocationCity> callback) {
        // moreTwoHour is true only when the home-page flag is set and
        // CityViewHelper.isMoreTwoHour() returns true; e.g. with homePage false the request sends
        // false without consulting the helper, because && short-circuits.
        getLocationCityMoreTwoHour(context, lat, lng, homePage && CityViewHelper.INSTANCE.isMoreTwoHour(), callback);
    }

    public void getLocationCityMoreTwoHour(Context context, String lat, String lng, boolean moreTwoHour, ActivityJsonCallback<LocationCity> callback) {
        // The address comes from ApiConfig.locationCityUrl rather than baseUrl.
        new HttpHelper().get()
                .url(ApiConfig.locationCityUrl())
                .param("lat", lat)
                .param("lng", lng)
                .paramBoolean("moreTwoHour", moreTwoHour)
                .bindContext(context)
                .build().execute(callback);
    }

    public void getMemberRecommendProducts(Context context, int page, final JsonResponseCallback<UserCenterRecommendBean> callback) {
        // Uses the same 30 or 20 page size as getRecommendProducts.
        new HttpHelper().get().url(ApiConfig.baseUrl() + "member/getMemberRecommendProduct/v1")
                .paramInt("page", page)
                .param("size", DeviceUtils.isTablet() ? "30" : "20")
                .bindContext(context)
                .build().execute(callback);
    }

    public void getUploadToken(Context context, JsonResponseCallback<UploadTokenBean> resultCallback) {
        // Requests the same token endpoint that getUploadTokenUrl returns; the resulting
        // UploadTokenBean can be passed to uploadFileWithToken or uploadCompressedVideo.
        new HttpHelper().get()
                .url("https://www.shop.example/web/api/fileService/getToken/v1")
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }
}
