/*
 * Builds and fires HTTP requests for store lookup, store details, topics and comments, activity
 * lists, phone top-up and staff binding. Apart from getCouponCode, which hands off to ApiRequest,
 * each method creates a fresh HttpHelper builder and picks a GET, a form POST or a raw-string
 * POST. It then attaches query or form parameters, tags the request and passes the caller's
 * callback to execute, returning nothing, so results reach the caller only through that callback.
 * Some methods read the user id, city id or device id at call time through BaseInfo or
 * CommonTools. No state is shared between calls except the baseUrl prefix, which is fixed when the
 * instance is built.
 */
package shop.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.AreaStaffScheduleRes;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.HotCity;
import com.ch999.topic.model.OcrData;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.ShopLocationInfoBean;
import com.ch999.topic.model.ShopOtherDataBean;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.model.TopicMapData;
import com.ch999.topic.model.TopicListData;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.model.WxData;
import com.ch999.util.AData;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Tools.CommonTools;
import config.ApiConfig;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopApi {
    /**
     * Built once per instance from ApiConfig.getHost(), so a host change after construction is not
     * seen by this instance. getAreaStaffSchedule, getAreaHistory and getShopCoupon read their
     * host at call time instead.
     */
    private final String baseUrl = ApiConfig.getHost() + "/web/api/";

    /**
     * If the user has no nickname, the
     * anonymous label is sent instead. userpic is always empty.
     */
    public void addTopicComment(Context activity, String topicId,String comment, ActivityJsonCallback<TopicCommData.CommentEntity> callback) {
                // The t value is the current time in milliseconds, so repeating the same comment
                // still produces a distinct request URL. BaseInfo is asked for the nickname once
                // for the emptiness test and again for the value itself.
                new HttpHelper().get().url(ApiConfig.TOPIC_HANDLER_URL)
                        .addParams("act", "AddTopicComment")
                        .addParams("topicid", topicId)
                        .addParams("userid", BaseInfo.getInstance(activity).getInfo().getUserId())
                        .addParams("usernike", CommonTools.isNullOrEmpty(BaseInfo.getInstance(activity).getInfo().getNikeName()) ? "匿名用户" : BaseInfo.getInstance(activity).getInfo().getNikeName())
                        .addParams("comment", comment)
                        .addParams("userpic", "")
                        .addParams("t", ""+new Date().getTime())
                        .tag(activity).build().execute(callback);
    }

    /**
     * The only static method here, so it can be called without a ShopApi instance; it targets a
     * fixed absolute URL rather than an ApiConfig host.
     */
    public static void checkProduct(Context activity,String pcode, ActivityJsonCallback<String> callback) {
        new HttpHelper().get().url("https://m.shop.example/m/app/3_0/ProductHandler.ashx")
                .addParams("act", "CheckProduct")
                .addParams("pcode", pcode)
                .tag(activity).build().execute(callback);
    }

    /**
     * Takes no filter; the act parameter alone selects the category listing on the shared topic
     * handler.
     */
    public void getActCategory(Context activity, ActivityJsonCallback<List<ActData>> callback) {
        new HttpHelper().get().url(ApiConfig.TOPIC_HANDLER_URL)
                .addParams("act", "GetActCategory")
                .tag(activity).build().execute(callback);
    }

    /**
     * The page number is turned into text with p + "", so 2 becomes "2"; categoryId is passed
     * through as given.
     */
    public void getActList(Context activity, int p, String categoryId, ActivityJsonCallback<TopicActDetailsData> callback) {
        new HttpHelper().get().url(ApiConfig.TOPIC_HANDLER_URL)
                .addParams("act", "GetActList")
                .addParams("p", p + "")
                .addParams("CategoryId",categoryId)
                .tag(activity).build().execute(callback);
    }

    /**
     * Uses a raw parameter map instead of chained calls so that xtenant can be left out. Example:
     * shopId 12, from "map" and xtenant null give id=12, position=map, type=3 and no xtenant key.
     */
    public void getShopDetail(Context activity, int shopId, String from, String xtenant, final ActivityJsonCallback<ShopdetailData> callback) {
        Map params = new HashMap();
        params.put("id", shopId + "");
        params.put("position", from);
        params.put("type", "3");
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out.
        if (!TextUtils.isEmpty(xtenant)) {
            params.put("xtenant", xtenant);
        }
        new HttpHelper().get().url(this.baseUrl + "area/getShopDetail/v3").params(params).tag(activity).build().execute(callback);
    }

    /**
     * The request carries no user id; the device identifier from CommonTools is the only key for
     * the caller.
     */
    public void addOrDelPraise(Activity activity, String topicId, String commentId, final ActivityJsonCallback<String> callback) {
        new HttpHelper().get().url(ApiConfig.TOPIC_HANDLER_URL)
                .addParams("act", "AddOrDelPraiseInfo")
                .addParams("topicid", topicId)
                .addParams("commentid", commentId)
                .addParams("identifier", CommonTools.getDeviceId(activity))
                .addParams("t", ""+new Date().getTime())
                .tag(activity).build().execute(callback);
    }

    /**
     * Delegates to a new ApiRequest on every call; no request is built in this class.
     */
    public void getCouponCode(Context activity, String phone, ActivityJsonCallback<String> callback) {
        new ApiRequest().getCouponCode(activity, phone, callback);
    }

    /**
     * Form POST; the price goes under the key prise, and the user id is read from BaseInfo when
     * the method runs.
     */
    public void submitFlow(Context activity, String phone, String prise, String flow, ActivityJsonCallback<String> callback) {
        new HttpHelper().post().url(ApiConfig.AREA_HANDLER_URL)
                .addParams("act", "FlowSubmit")
                .addParams("phone", phone)
                .addParams("prise", prise)
                .addParams("flow", flow)
                .addParams("userID", BaseInfo.getInstance(activity).getInfo().getUserId())
                .tag(activity).build().execute(callback);
    }

    /**
     * city travels as an HTTP header while the other filters are query parameters; haveTip is
     * always 1.
     */
    public void getAllStores(Context activity, String keyWord, String position, String city, String onlyShowLiangPinShop, String storeId, String from, ActivityJsonCallback<List<StoreData>> callback) {
        new HttpHelper().get().url(this.baseUrl + "cityService/store/v1").addHeader("city", city).addParams("act", "allStore").addParams("keyWord", keyWord).addParams("position", position).addParams("haveTip", "1").addParams("onlyShowLiangPinShop", onlyShowLiangPinShop).addParams("storeId", storeId).addParams("from", from).tag(activity).build().execute(callback);
    }

    /**
     * Same endpoint and act as getAllStores, but with no city header or filters and with showCount
     * set to 1.
     */
    public void getAlwaysStores(Context activity, ActivityJsonCallback<List<AlwaysStoreData>> callback){
        new HttpHelper().get().url(this.baseUrl + "cityService/store/v1").addParams("act", "allStore").addIntParams("showCount", 1).tag(activity).build().execute(callback);
    }

    /**
     * lat and lng arrive as already formatted strings, unlike getNearStores, which converts
     * doubles itself.
     */
    @Deprecated
    public void getAreaId(Context activity, String lat, String lng, final ActivityJsonCallback<TopicAreaIdData> callback) {
        new HttpHelper().get().url(ApiConfig.AREA_HANDLER_URL)
                .addParams("act", "GetAreaId")
                .addParams("lat", lat)
                .addParams("lng", lng)
                .tag(activity).build().execute(callback);
    }

    //获取区域员工排班情况
    public void getAreaStaffSchedule(Context activity,String areaId, final JsonResponseCallback<AreaStaffScheduleRes> callback) {
        // Reads the host at call time and sends xservicename as a query parameter, whereas
        // getAreaHistory sends it as a header.
        new HttpHelper().get().url(ApiConfig.getHost() + "/cloudapi_nc/org_service/api/areainfo/getAreaStaffSchedule")
                .addParams("xservicename", "oa-org")
                .addParams("areaId", areaId)
                .tag(activity).build().execute(callback);
    }

    /**
     * The keyword and cityId strings go to the map query endpoint unchanged.
     */
    public void searchCity(Context activity,String cityId, String keyword, final ActivityJsonCallback<List<SearchCityBean>> callback) {
        new HttpHelper().get().url(this.baseUrl + "tx_map/query")
                .addParams("keyword", keyword)
                .addParams("cityId", cityId)
                .tag(activity).build().execute(callback);
    }

    public void getFlowInfo(Context activity, String phone, final ActivityJsonCallback<FrameData> callback) {
        new HttpHelper().get().url(ApiConfig.AREA_HANDLER_URL)
                .addParams("act", "GetFlowInfo")
                .addParams("phone", phone)
                .tag(activity).build().execute(callback);
    }

    /**
     * Takes no parameters; the whole address comes from ApiConfig.HOT_CITY_URL.
     */
    public void getHotCities(Context activity, final ActivityJsonCallback<List<HotCity>> callback) {
        new HttpHelper().get().url(ApiConfig.HOT_CITY_URL).tag(activity).build().execute(callback);
    }

    /**
     * The signature takes lng before lat, but lat is added first. String.valueOf prints the full
     * double, so 25.04 becomes "25.04".
     */
    public void getNearStores(Context activity, String keyWord, double lng, double lat, String position, String from, ActivityJsonCallback<List<StoreData>> callback) {
        new HttpHelper().get().url(this.baseUrl+"cityService/nearStore/v1")
                .addParams("lat", String.valueOf(lat))
                .addParams("lng", String.valueOf(lng))
                .addParams("keyWord", keyWord)
                .addParams("position", position)
                .addParams("from", from)
                .tag(activity).build().execute(callback);
    }

    /**
     * Multipart POST with one part named file, whose filename is taken from the File; a null file
     * throws NullPointerException before any request exists.
     */
    public void recognizeWords(Context activity,File file, ActivityJsonCallback<OcrData> callback) {
        new HttpHelper().post().url("https://m.shop.example/WordIdentificat")
                .addFile("file",file.getName(),file)
                .tag(activity).build().execute(callback);
    }

    public void getShopComment(Context activity, String areaCode, ActivityJsonCallback<ShopdetailData.ShopCommentBean> callback) {
        new HttpHelper().get().url(this.baseUrl + "area/getShopComment/v1")
                .addParams("areaCode", areaCode)
                .tag(activity).build().execute(callback);
    }

    /**
     * With no Context argument, the request is tagged with whatever activity ActivityUtils reports
     * as on top when this runs. The areaCode argument is sent under the from key.
     */
    public void getShopOtherData(String areaCode, final JsonResponseCallback<ShopOtherDataBean> callback) {
        new HttpHelper().get().url(this.baseUrl + "area/getShopOtherData/v1")
                .addParams("from", areaCode)
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).build().execute(callback);
    }

    /**
     * Same optional-xtenant map pattern as getShopDetail, but without position or type.
     */
    public void getShopParkingInfo(Context activity, int shopId, String xtenant, final ActivityJsonCallback<ParkingInfoNew> callback) {
        Map params = new HashMap();
        params.put("id", shopId + "");
        if (!TextUtils.isEmpty(xtenant)) {
            params.put("xtenant", xtenant);
        }
        new HttpHelper().get().url(this.baseUrl + "area/getShopParkingInfo/v1").params(params).tag(activity).build().execute(callback);
    }

    public void getStoreAssociate(Context activity, String key, final ActivityJsonCallback<StoreSearchData> callback) {
        new HttpHelper().get().url(this.baseUrl + "cityService/storeAssociate/v1").addParams("keyWord", key).tag(activity).build().execute(callback);
    }

    public void getTopAreas(Context activity, final ActivityJsonCallback<List<TopicCityData>> callback) {
        new HttpHelper().get().url(ApiConfig.AREA_HANDLER_URL)
                .addParams("act", "newGetTopArea")
                .tag(activity).build().execute(callback);
    }

    /**
     * addIntParams takes the page as an int directly, unlike the string conversion in getActList.
     */
    public void getTopicList(Context activity, int page, final ActivityJsonCallback<TopicListData> callback) {
        new HttpHelper().get().url(ApiConfig.TOPIC_HANDLER_URL)
                .addParams("act", "GetTopicList")
                .addIntParams("p", page)
                .tag(activity).build().execute(callback);
    }

    /**
     * Sends the same device identifier as addOrDelPraise plus a millisecond timestamp.
     */
    public void getTopicAndComment(Activity activity, String topicId, final ActivityJsonCallback<TopicCommData> callback) {
        new HttpHelper().get().url(ApiConfig.TOPIC_HANDLER_URL)
                .addParams("act", "GetTopicAndComment")
                .addParams("topicid", topicId)
                .addParams("identifier", CommonTools.getDeviceId(activity))
                .addParams("t", ""+new Date().getTime())
                .tag(activity).build().execute(callback);
    }

    /**
     * Same store endpoint as getAllStores, with act pickupStore and cityid as the only filter.
     */
    public void getPickupStores(Context activity,String cityId, ActivityJsonCallback<List<TopicZtdData>> callback){
        new HttpHelper().get().url(this.baseUrl+"cityService/store/v1")
                .addParams("act", "pickupStore")
                .addParams("cityid", cityId)
                .tag(activity).build().execute(callback);
    }

    /**
     * The callback is typed to Object, and the service name goes in a header rather than a
     * parameter.
     */
    public void getAreaHistory(Context activity, int areaId,ActivityJsonCallback<Object> callback){
        new HttpHelper().get().url(ApiConfig.getHost()+"/cloudapi_nc/extends/api/areaInfo/historyList/v1")
                .addHeader("xservicename", "web-extends")
                .addIntParams("areaId",areaId).tag(activity).build().execute(callback);
    }

    /**
     * Serializes the binding fields to JSON with fastjson and posts them as the raw body rather
     * than as form fields.
     */
    public void bindStaff(Activity activity, AData data, ActivityJsonCallback<Boolean> callback){
        Map maps = new HashMap<>();
        // Three fields come from the passed AData; the device id, the fixed plat value 1 and the
        // BaseInfo user id are added here.
        maps.put("ch999id",data.getUserName());
        maps.put("ch999name",data.getName());
        maps.put("area",data.getArea());
        maps.put("imei",CommonTools.getDeviceId(activity));
        maps.put("plat","1");
        maps.put("userid",BaseInfo.getInstance(activity).getInfo().getUserId());
        new HttpHelper().postString().url(baseUrl+"member/binding/staff")
                .content(JSON.toJSONString(maps)).tag(activity).build().execute(callback);
    }

    /**
     * Calling toString() on a String returns the same text; a null content throws
     * NullPointerException before the request is built.
     */
    public void saveContacts(Context activity, String content, ActivityJsonCallback<String> callback) {
        new HttpHelper().post().url(ApiConfig.CONTACT_HANDLER_URL)
                .addParams("act", "SaveTXL")
                .addParams("content", content.toString())
                .tag(activity).build().execute(callback);
    }

    /**
     * shopId is put in as given, and areaCode goes under the xtenant key only when it is
     * non-empty. The activity on top at call time supplies the tag.
     */
    public void getShopLocationInfo(String shopId, String areaCode, JsonResponseCallback<ShopLocationInfoBean> callback) {
        Map params = new HashMap();
        params.put("id", shopId);
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("xtenant", areaCode);
        }
        new HttpHelper().get().url(this.baseUrl + "area/getShopLocationInfo/v1").params(params).tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).build().execute(callback);
    }

    /**
     * Unlike the other shop endpoints, the prefix comes from ApiConfig.getWebApiUrl() at call time
     * rather than from baseUrl.
     */
    public void getShopCoupon(String shopId, JsonResponseCallback<ShopdetailData.CouponListBean> callback) {
        new HttpHelper().get().url(ApiConfig.getWebApiUrl() + "area/getShopCoupon/v1")
                .addParams("id", shopId)
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).build().execute(callback);
    }

    //获取门店信息
    public void loadShopInfo(Context context, String id, DataCallback<TopicMapData> callback){
        // Takes a DataCallback rather than an ActivityJsonCallback; the t timestamp keeps each URL
        // distinct.
        new HttpHelper().get().url(ApiConfig.AREA_HANDLER_URL)
                .addParams("act", "LoadDianpuInfo").addParams("id", id).addParams("t", String.valueOf(new Date().getTime()))
                .tag(context).build().execute(callback);
    }

    /**
     * Targets a fixed absolute URL instead of ApiConfig.AREA_HANDLER_URL, with the same act, id
     * and timestamp shape as loadShopInfo.
     */
    public void loadRepairShopInfo(Context context, String identify, ActivityJsonCallback<WxData> callback) {
        new HttpHelper().get().url("https://m.shop.example/app/3_0/AreaHandler.ashx")
                .addParams("act", "LoadWeixiudianInfo").addParams("id",identify).addParams("t",  String.valueOf(new Date().getTime()))
                .tag(context).build().execute(callback);
    }

    /**
     * The page size is fixed at 20; only the page index changes between calls.
     */
    public void getShopPicComments(Context context, String shopId,int page,ActivityJsonCallback<ShopPicCommentsBean> callback) {
        new HttpHelper().get().url(this.baseUrl + "area/shopPicComments/v2")
                .addParams("id", shopId)
                .addIntParams("page", page)
                .addIntParams("size", 20)
                .tag(context).build().execute(callback);
    }

    /**
     * Form POST that reads the city id and user id from BaseInfo when the method runs, so both
     * reflect the stored user at that moment.
     */
    public void submitChargeOrder(Context context, String phone, String price, ActivityJsonCallback<String> callback) {
        new HttpHelper().post().url(ApiConfig.AREA_HANDLER_URL)
                .addParams("act", "submitChargeOrder")
                .addParams("phone", phone)
                .addParams("price", price)
                .addIntParams("cityid",BaseInfo.getInstance(context).getInfo().getCityId())
                .addParams("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("t",  String.valueOf(new Date().getTime()))
                .tag(context).build().execute(callback);
    }

}
