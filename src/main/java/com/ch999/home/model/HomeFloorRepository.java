/*
 * Loads the home page's floor data and a set of related home-screen requests, turning JSON replies
 * into maps keyed by the public constants. loadFloors first parses any cached copy of page 1 and
 * then asks the server, saving the raw reply under the same key before parsing it. Parsing runs on
 * an RxJava background scheduler and reaches the caller on the main thread through
 * HttpCallback.onSucc, or onError with a placeholder OkHttp call when the reply can't be read. The
 * subscription field keeps one floor parse at a time, so a newer parse cancels an unfinished older
 * one. The remaining public methods are single requests tagged with the stored context.
 */
package com.ch999.home.model;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.HttpCallback;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ch999.home.model.bean.AreaIdData;
import com.ch999.home.model.bean.BgHomeModelBean;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.DeepLinkBean;
import com.ch999.home.model.bean.DropDownFloatBean;
import com.ch999.home.model.bean.HoldayCountBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeFloorExtraBean;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeMemberCardBean;
import com.ch999.home.model.bean.HomeMyModeNewBean;
import com.ch999.home.model.bean.HomeMyModelRepairBean;
import com.ch999.home.model.bean.HomeOptimizeBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.MyBargainModelBean;
import com.ch999.home.model.bean.NewsListEntity;
import com.ch999.home.model.bean.OrderContent;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.model.bean.RecyclerMobileBean;
import com.ch999.home.model.bean.TabbarBean;
import com.ch999.home.model.bean.VideoInfoEntity;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.jiujibase.util.FeatureSwitch;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.PadHelper;
import com.google.gson.Gson;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.builder.RequestBuilder;
import com.scorpio.baselib.http.callback.GenericsSerializer;
import com.scorpio.mylib.RxTools.cache.CacheEntity;
import com.scorpio.mylib.RxTools.cache.CacheManager;
import com.scorpio.mylib.Tools.CommonTools;

import config.ApiConfig;
import appconfig.StoreManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds one context for request tags, cache access and bean parsing, and at most one pending floor
 * parse, so an instance belongs to one screen.
 */
public class HomeFloorRepository {
    /**
     * These strings are the keys of the result maps handed to HttpCallback.onSucc; several also
     * name the JSON fields they are read from.
     */
    public static final String CAN_SHOW_FIRST_ORDER_KEY = "canShowFirstOrder";
    public static final String CURRENT_PAGE_KEY = "currentPage";
    public static final String COMMENTS_KEY = "comments";
    public static final String DROP_DOWN_FLOAT_KEY = "dropDownFloat";
    public static final String EXTRA_KEY = "extra";
    public static final String FLOAT_KEY = "float";
    public static final String GUESS_KEY = "guess";
    public static final String HOLIDAY_KEY = "holiday";
    public static final String HOME_STYLE_LIST_KEY = "home_style_list";
    public static final String HUISHOU_FLOOR_VO_KEY = "huishouFloorVO";
    public static final String LABELS_KEY = "labels";
    public static final String MEMBER_CARD_KEY = "memberCard";
    public static final String MY_BARGAIN_MODEL_KEY = "myBargainModel";
    public static final String MY_MODEL_KEY = "myModel";
    public static final String MY_MODEL_NEW_KEY = "myModelNew";
    public static final String OPTIMIZE_KEY = "optimize";
    public static final String ORDER_CONTENT_KEY = "orderContent";
    public static final String POPUP_ADV_KEY = "popup_adv";
    public static final String RANK_VO_KEY = "rankVO";
    public static final String RECOMMEND_KEY = "recommend";
    public static final String RECYCLE_VO_KEY = "recycleVO";
    public static final String REPAIR_FAULT_KEY = "repairFault";
    /**
     * Being static final, the floors path is chosen once when the class is initialized, so a later
     * change of isAlternateApp does not switch it.
     */
    private static final String FLOORS_PATH = AppSessionHelper.isAlternateApp() ? "floors/v3" : "floors/v2";
    public static final String SEARCH_AD_KEY = "searchAd";
    public static final String SET_GREY_KEY = "setGrey";
    public static final String SHAKE_AD_FLOAT_KEY = "shakeAdFloat";
    public static final String TABBARS_KEY = "tabbars";
    public static final String TOPIC_FLOAT_KEY = "topicFloat";
    public static final String TOP_FLOAT_KEY = "topFloat";
    public static final String TOP_FLOAT2_KEY = "topFloat2";
    public static final String TOTAL_PAGE_KEY = "totalPage";
    /**
     * Used as the tag of every request except getDeepLink, for CacheManager and when building
     * HomeStyleBean lists.
     */
    private Context context;
    /**
     * The floor parse still running, or null; parseFloorsAsync replaces it and onNext clears it
     * after delivery.
     */
    private Subscription subscription;

    public HomeFloorRepository(Context context) {
        this.context = context;
    }

    private String getUploadBaseUrl() {
        return AppSessionHelper.isAlternateApp() ? "https://upload.alpha.example/" : "https://upload.beta.example/";
    }

    /**
     * Does nothing when no entry exists or its value is empty; otherwise the parse runs with
     * fromCache true, so the caller gets id 1 and no popup.
     */
    private void loadCachedFloors(String cacheKey, final HttpCallback<String> callback) {
        CacheEntity entity = CacheManager.getInstance(this.context).getEntity(cacheKey);
        if (entity != null && !TextUtils.isEmpty(entity.getValue())) {
            parseFloorsAsync(true, entity.getValue(), callback);
        }
    }

    /**
     * All values are sent as strings; localStoreId and from are added only when they have a value,
     * and noCache adds the current time as t so each such request URL is different.
     */
    private void sendFloorQuery(String url, int cityId, String label, boolean noCache, int page, ActivityJsonCallback<String> callback) {
        RequestBuilder builder = new HttpHelper().get().url(url);
        HashMap params = new HashMap();
        params.put("cityId", "" + cityId);
        params.put("label", label);
        params.put("page", "" + page);
        String localStoreId = StoreManager.getLocalStoreId();
        if (!TextUtils.isEmpty(localStoreId)) {
            params.put("localStoreId", localStoreId);
        }
        if (noCache) {
            params.put("t", "" + new Date().getTime());
        }
        if (!TextUtils.isEmpty(PadHelper.getSellPadId())) {
            params.put("from", "sellPad");
        }
        builder.params(params).tag(this.context).build().execute(callback);
    }

    /**
     * Builds the key from url, city, label and page only, e.g. url ".../floors/v2", city 12, label
     * "home", page 1 give ".../floors/v2?cityId=12&label=home&page=1"; localStoreId, t and from
     * are left out, so requests differing only in those share one entry.
     */
    private String buildCacheKey(String url, int cityId, String label, int page) {
        return url + "?cityId=" + cityId + "&label=" + label + "&page=" + page;
    }

    /**
     * Checked on every call, unlike FLOORS_PATH, so toggling the switch affects the next recommend
     * request.
     */
    private String getRecommendPath() {
        return FeatureSwitch.isRecommendV2Enabled() ? "nocache/recommend/v2" : "nocache/recommend/v1";
    }

    /**
     * Parse failures are logged and end the stream with onError, which parseNoCacheAsync hands to
     * the caller's onError.
     */
    private static void parseNoCacheData(String response, Subscriber subscriber) {
        try {
            JSONObject json = new JSONObject(response);
            HashMap map = new HashMap();
            // Guess, recommend, optimize and canShowFirstOrder are put in the map whether or not
            // the reply has them; the keys tested with has below appear only when the reply
            // contains them.
            List<CommonProductBean> guessList = CommonProductBean.getList(json.optJSONArray(GUESS_KEY));
            List<CommonProductBean> recommendList = CommonProductBean.getList(json.optJSONArray(RECOMMEND_KEY));
            HomeOptimizeBean optimizeBean = HomeOptimizeBean.getBean(json.optString(OPTIMIZE_KEY));
            if (json.has(ORDER_CONTENT_KEY)) {
                map.put(ORDER_CONTENT_KEY, OrderContent.getList(json.optJSONArray(ORDER_CONTENT_KEY)));
            }
            if (json.has(MY_MODEL_KEY)) {
                map.put(MY_MODEL_KEY, RecyclerMobileBean.getList(json.optJSONArray(MY_MODEL_KEY)));
            }
            if (json.has(HOLIDAY_KEY)) {
                map.put(HOLIDAY_KEY, new HoldayCountBean(json.optJSONObject(HOLIDAY_KEY)));
            }
            if (json.has(MY_MODEL_NEW_KEY)) {
                map.put(MY_MODEL_NEW_KEY, HomeMyModeNewBean.getList(json.optJSONArray(MY_MODEL_NEW_KEY)));
            }
            if (json.has(MY_BARGAIN_MODEL_KEY)) {
                map.put(MY_BARGAIN_MODEL_KEY, MyBargainModelBean.getBean(json.optJSONObject(MY_BARGAIN_MODEL_KEY)));
            }
            if (json.has(REPAIR_FAULT_KEY)) {
                map.put(REPAIR_FAULT_KEY, HomeMyModelRepairBean.getBean(json.optString(REPAIR_FAULT_KEY)));
            }
            if (json.has(MEMBER_CARD_KEY)) {
                // The member card is kept only when parseJson returns a bean, so callers must
                // expect the key to be absent.
                HomeMemberCardBean memberCardBean = HomeMemberCardBean.parseJson(json.optString(MEMBER_CARD_KEY));
                if (memberCardBean != null) {
                    map.put(MEMBER_CARD_KEY, memberCardBean);
                }
            }
            map.put(GUESS_KEY, guessList);
            map.put(RECOMMEND_KEY, recommendList);
            map.put(OPTIMIZE_KEY, optimizeBean);
            map.put(CAN_SHOW_FIRST_ORDER_KEY, JsonUtils.getBoolean(json, CAN_SHOW_FIRST_ORDER_KEY));
            subscriber.onNext(map);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Runs on an io thread from parseFloorsAsync; only JSONException is caught here, and it is
     * passed to the subscriber's onError.
     */
    private void parseFloorResponse(String response, boolean fromCache, Subscriber subscriber) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject container = json.optJSONObject("container");
            List<HomeLabelBean> labels = HomeLabelBean.getList(json.optJSONArray("label"));
            List<TabbarBean> tabbars = TabbarBean.getList(json.optJSONArray("tabBar"));
            // Floors are read from the container object, not from the reply's top level.
            List<HomeStyleBean> beans = HomeStyleBean.getBeans(this.context, container.optJSONArray("floor"), true);
            if (container.optJSONArray("floor") != null && container.optJSONArray("floor").length() > 0) {
                for (int index = 0; index < container.optJSONArray("floor").length(); index++) {
                    // The insert position is the JSON index plus one, which lines up with the
                    // matching floor only while getBeans has produced exactly one bean per floor
                    // before it.
                    if (container.optJSONArray("floor").optJSONObject(index).optString("id").equals("961490257500565505")) {
                        // insert a countdown floor right after the matching floor
                        JSONObject countdownFloor = new JSONObject();
                        countdownFloor.put("id", "");
                        countdownFloor.put("type", 1119);
                        countdownFloor.put("title", "倒计时");
                        countdownFloor.put("floorStyleId", "0");
                        countdownFloor.put("hasInterval", false);
                        countdownFloor.put("level", "0,1,2,3,-1,5,6");
                        countdownFloor.put("content", new JSONArray());
                        // The synthetic floor has an empty content array and a fixed type, so its
                        // look comes from HomeStyleBean's handling of that type alone.
                        List<HomeStyleBean> bean = HomeStyleBean.getBean(this.context, countdownFloor, true);
                        if (bean != null) {
                            beans.addAll(index + 1, bean);
                        }
                    }
                }
            }
            HashMap hashMap = new HashMap();
            hashMap.put(LABELS_KEY, labels);
            hashMap.put(TABBARS_KEY, tabbars);
            hashMap.put(HOME_STYLE_LIST_KEY, beans);
            // optInt yields 0 when the container lacks the page fields, so callers see totalPage 0
            // rather than a missing key.
            hashMap.put(TOTAL_PAGE_KEY, container.optInt(TOTAL_PAGE_KEY));
            hashMap.put(CURRENT_PAGE_KEY, container.optInt(CURRENT_PAGE_KEY));
            // Always stored, even when the reply has no float object.
            hashMap.put(FLOAT_KEY, new CommonProductBean(json.optJSONObject(FLOAT_KEY)));
            // The grey flag is read from isPutGrey and is false when that field is missing.
            hashMap.put(SET_GREY_KEY, json.optBoolean("isPutGrey"));
            if (json.has(TOP_FLOAT_KEY)) {
                hashMap.put(TOP_FLOAT_KEY, new HomeTopFloatBean(json.optJSONObject(TOP_FLOAT_KEY)));
            }
            if (json.has(TOP_FLOAT2_KEY)) {
                hashMap.put(TOP_FLOAT2_KEY, new HomeTopFloatBean(json.optJSONObject(TOP_FLOAT2_KEY)));
            }
            if (json.has(SHAKE_AD_FLOAT_KEY)) {
                hashMap.put(SHAKE_AD_FLOAT_KEY, new HomeTopFloatBean(json.optJSONObject(SHAKE_AD_FLOAT_KEY)));
            }
            // getString throws when comments is missing, which fails the whole parse and reaches
            // onError; a null bean only leaves the key out.
            HomeCommentsBean commentsBean = HomeCommentsBean.getBean(json.getString("comments"));
            if (commentsBean != null) {
                hashMap.put(COMMENTS_KEY, commentsBean);
            }
            // An empty extra bean is the default, so the key is always present and the coupon step
            // below never reads a null bean.
            HomeFloorExtraBean homeFloorExtraBean = new HomeFloorExtraBean();
            if (json.has(EXTRA_KEY)) {
                // getJSONObject throws if extra is present but not an object, which fails the
                // whole parse.
                JSONObject extraJson = json.getJSONObject(EXTRA_KEY);
                if (extraJson != null && extraJson.length() > 0) {
                    homeFloorExtraBean = new Gson().fromJson(extraJson.toString(), HomeFloorExtraBean.class);
                }
            }
            hashMap.put(EXTRA_KEY, homeFloorExtraBean);
            // Unlike most fields, huishouFloorVO is required: getJSONObject throws when it is
            // missing or not an object, ending the parse in onError.
            JSONObject huishouJson = json.getJSONObject(HUISHOU_FLOOR_VO_KEY);
            if (huishouJson != null && huishouJson.length() > 0) {
                // The raw recycle object is stored, and its rankVO and recycleVO parts are also
                // stored parsed when non-empty and parseable.
                hashMap.put(HUISHOU_FLOOR_VO_KEY, huishouJson);
                JSONObject rankJson = huishouJson.optJSONObject(RANK_VO_KEY);
                if (rankJson != null && rankJson.length() > 0) {
                    RecycleFloorBean.RankVOBean floorRecycleTradeIn = RecycleFloorBean.getFloorRecycleTradeIn(rankJson);
                    if (floorRecycleTradeIn != null) {
                        hashMap.put(RANK_VO_KEY, floorRecycleTradeIn);
                    }
                }
                JSONObject recycleJson = huishouJson.optJSONObject(RECYCLE_VO_KEY);
                if (recycleJson != null && recycleJson.length() > 0) {
                    RecycleFloorBean.RecycleVOBean floorRecycleList = RecycleFloorBean.getFloorRecycleList(recycleJson);
                    if (floorRecycleList != null) {
                        hashMap.put(RECYCLE_VO_KEY, floorRecycleList);
                    }
                }
            }
            // only the first "my model" floor and its first item receive the coupon flag
            for (HomeStyleBean styleBean : beans) {
                // Styles 29 and 34 are the only floors whose object is treated as a list of
                // HomeMyModeNewBean, which the cast below relies on.
                int style = styleBean.style;
                if (style != 29 && style != 34) {
                    continue;
                }
                for (HomeMyModeNewBean homeMyModeNewBean : (List<HomeMyModeNewBean>) styleBean.object) {
                    // floorStyleId belongs to the floor, not the item, so for a floor other than
                    // "1" or "2" every item is skipped and nothing is flagged.
                    if (!styleBean.floorStyleId.equals("1") && !styleBean.floorStyleId.equals("2")) {
                        continue;
                    }
                    homeMyModeNewBean.setShowCouponFloor(homeFloorExtraBean.getShowCouponFloor());
                    break;
                }
                // Ends the scan at the first style 29 or 34 floor, whether or not it was flagged.
                break;
            }
            // A cached reply gets an empty popup bean, so the popup comes only from fresh data.
            if (fromCache) {
                hashMap.put(POPUP_ADV_KEY, new CommonProductBean(new JSONObject()));
            } else {
                hashMap.put(POPUP_ADV_KEY, new CommonProductBean(json.optJSONObject("popUp")));
            }
            if (json.has(TOPIC_FLOAT_KEY)) {
                hashMap.put(TOPIC_FLOAT_KEY, BgHomeModelBean.getBean(json.optJSONObject(TOPIC_FLOAT_KEY)));
            }
            if (json.has(DROP_DOWN_FLOAT_KEY)) {
                hashMap.put(DROP_DOWN_FLOAT_KEY, DropDownFloatBean.getBean(json.optJSONObject(DROP_DOWN_FLOAT_KEY)));
            }
            if (json.has(SEARCH_AD_KEY)) {
                hashMap.put(SEARCH_AD_KEY, new CommonProductBean(json.optJSONObject(SEARCH_AD_KEY)));
            }
            // Emits once and never calls onCompleted; the subscribers here act only on onNext and
            // onError.
            subscriber.onNext(hashMap);
        } catch (JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Parses on the computation scheduler and reports on the main thread; it is not stored in the
     * subscription field, so overlapping calls all deliver.
     */
    private void parseNoCacheAsync(final String response, final HttpCallback<String> httpCallback) {
        Observable.<HashMap>create(subscriber -> parseNoCacheData(response, subscriber)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HashMap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // No real call exists for a parse failure, so a fresh RealCall for a fixed URL
                // stands in, and only the throwable's message is kept in the new Exception.
                httpCallback.onError(new RealCall(new OkHttpClient(), new Request.Builder().url("https://m.shop.example").build(), false), new Exception(throwable.getMessage()), 0);
            }

            @Override
            public void onNext(HashMap hashMap) {
                // The map is sent with empty extra and message and id 0.
                httpCallback.onSucc(hashMap, "", "", 0);
            }
        });
    }

    /**
     * Reads the shared subscription field, so it is meant to be called on one thread, the main
     * thread in this class's flows.
     */
    private void parseFloorsAsync(final boolean fromCache, final String response, final HttpCallback<String> httpCallback) {
        Subscription current = this.subscription;
        if (current != null && !current.isUnsubscribed()) {
            // Cancels a parse still running, so when the network reply arrives before the cached
            // parse finishes, only the fresh result is delivered.
            this.subscription.unsubscribe();
            this.subscription = null;
        }
        // Parses on the io scheduler and delivers on the main thread.
        this.subscription = Observable.<HashMap<String, Object>>create(subscriber -> parseFloorResponse(response, fromCache, subscriber)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HashMap<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                httpCallback.onError(new RealCall(new OkHttpClient(), new Request.Builder().url("https://m.shop.example").build(), false), new Exception(throwable.getMessage()), 0);
            }

            @Override
            public void onNext(HashMap<String, Object> hashMap) {
                // id 1 marks a cached result and 0 a network one, letting the caller tell a stale
                // first paint from the fresh data.
                httpCallback.onSucc(hashMap, "", "", fromCache ? 1 : 0);
                subscription = null;
            }
        });
    }

    /**
     * Sends ppid and type as form parameters.
     */
    public void addFeedback(String ppid, int type, JsonResponseCallback<String> jsonResponseCallback) {
        new HttpHelper().post().url(ApiConfig.getApiHost() + "userProductFeedback/add/v1").addParams("ppid", ppid).addIntParams("type", type).tag(this.context).build().execute(jsonResponseCallback);
    }

    /**
     * Sends a JSON body holding the device id as imei; if building it fails, an empty object is
     * sent.
     */
    public void addPhoneDevice(Activity activity, ActivityJsonCallback<String> activityJsonCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("imei", CommonTools.getDeviceId(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpHelper().postString().url(ApiConfig.getApiHost() + "phoneDevices/add/v1").content(json.toString()).tag(this.context).build().execute(activityJsonCallback);
    }

    public void cancelRemind(String id, ActivityJsonCallback<String> activityJsonCallback) {
        new HttpHelper().post().url(ApiConfig.getApiHost() + "querecord/cancelRemind/v1").addParams("id", id).tag(this.context).build().execute(activityJsonCallback);
    }

    public void checkBargain(int configId, ActivityJsonCallback<String> activityJsonCallback) {
        new HttpHelper().get().url(ApiConfig.getApiHost() + "bargainMagage/checkBargain/v2").addIntParams("configId", configId).tag(this.context).build().execute(activityJsonCallback);
    }

    @Deprecated
    public void getAreaId(double lat, double lng, ActivityJsonCallback<AreaIdData> activityJsonCallback) {
        // T carries the current time so each request URL is unique.
        new HttpHelper().get().url(ApiConfig.LEGACY_API_URL).addParams("act", "GetAreaId").addParams("lat", String.valueOf(lat)).addParams("lng", String.valueOf(lng)).addParams("T", "" + new Date().getTime()).tag(this.context).build().execute(activityJsonCallback);
    }

    /**
     * Sends model, screen size and OS release as a JSON body, e.g. a 1080 by 2340 screen gives
     * appScreen "1080,2340"; the request is tagged with the passed context, not the stored one.
     */
    public void getDeepLink(Context context, JsonResponseCallback<DeepLinkBean> jsonResponseCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("appDevice", Build.MODEL);
        hashMap.put("appScreen", ScreenUtils.getScreenWidth() + "," + ScreenUtils.getScreenHeight());
        hashMap.put("appSystem", "Android/" + Build.VERSION.RELEASE);
        new HttpHelper().postString().url(ApiConfig.getApiHost() + "app/deepLink/v1").content(new Gson().toJson(hashMap)).tag(context).build().execute(jsonResponseCallback);
    }

    /**
     * Page size is 30 on pads and 20 on phones. If the body cannot be parsed, the error goes to
     * httpCallback.onError, with a placeholder call as in parseFloorsAsync.
     */
    public void getRecommendFloors(int page, final HttpCallback<String> httpCallback) {
        String url = ApiConfig.getApiHost() + getRecommendPath();
        HashMap hashMap = new HashMap();
        hashMap.put("page", "" + page);
        hashMap.put("size", PadHelper.isPad() ? "30" : "20");
        RequestBuilder builder = new HttpHelper().get().url(url);
        builder.params(hashMap).tag(this.context).build().execute(new ActivityJsonCallback<String>(this.context, new GenericsSerializer()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception exc, int id) {
                httpCallback.onError(call, exc, id);
            }

            @Override
            public void onSucc(@NonNull Object obj, @Nullable String extra, @Nullable String message, int id) {
                try {
                    // Reads only the floors array of the reply; any exception here, including a
                    // cast failure of obj, goes to onError below.
                    List<HomeStyleBean> beans = HomeStyleBean.getBeans(context, new JSONObject((String) obj).optJSONArray("floors"), true);
                    // Forwards the server's extra, message and id unchanged along with the bean
                    // list.
                    httpCallback.onSucc(beans, extra, message, id);
                } catch (Exception e) {
                    e.printStackTrace();
                    httpCallback.onError(new RealCall(new OkHttpClient(), new Request.Builder().url("https://m.shop.example").build(), false), e, id);
                }
            }
        });
    }

    /**
     * The headline list at the url a headline floor gives.
     */
    public void getHeadlines(String url, ActivityJsonCallback<String> activityJsonCallback) {
        new HttpHelper().get().url(url).tag(this.context).build().execute(activityJsonCallback);
    }

    public void getTradeInBanner(String ppid, String price, ActivityJsonCallback<RecycleFloorBean.RankVOBean.TradeInBean> activityJsonCallback) {
        // Sends ppid and price as strings.
        new HttpHelper().get().url(ApiConfig.getApiHost() + "floors/huishou/banner").addParams("ppid", ppid).addParams("price", price).tag(this.context).build().execute(activityJsonCallback);
    }

    public void getNewsList(String cateIds, int current, int size, JsonResponseCallback<NewsListEntity> jsonResponseCallback) {
        // Uses the web host rather than the API host used by most other methods.
        new HttpHelper().get().url(ApiConfig.getWebHost() + "/web/news/clientNewsList/v1").addParams("cateIds", cateIds).addIntParams("current", current).addIntParams("size", size).tag(this.context).build().execute(jsonResponseCallback);
    }

    public void getRemindSnap(String id, ActivityJsonCallback<String> activityJsonCallback) {
        new HttpHelper().post().url(ApiConfig.getApiHost() + "querecord/remindSnap/v2").addParams("id", id).tag(this.context).build().execute(activityJsonCallback);
    }

    /**
     * The reply is parsed into a map by parseNoCacheAsync rather than passed on raw.
     */
    public void getSpecialEnjoy(final HttpCallback<String> httpCallback) {
        new HttpHelper().get().url(ApiConfig.getApiHost() + "floors/specialEnjoy/v3").tag(this.context).build().execute(new ActivityJsonCallback<String>(this.context, new GenericsSerializer()) {
            @Override
            public void onError(Call call, Exception exc, int id) {
                httpCallback.onError(call, exc, id);
            }

            @Override
            public void onSucc(Object obj, String extra, String message, int id) {
                // Raw reply goes to the background parse; the map then reaches httpCallback with
                // id 0.
                parseNoCacheAsync((String) obj, httpCallback);
            }
        });
    }

    public void getThemeDetail(ActivityJsonCallback<AppThemeBean> activityJsonCallback) {
        new HttpHelper().get().url(ApiConfig.getApiHost() + "nc/theme/detail/json/v1").tag(this.context).build().execute(activityJsonCallback);
    }

    public void getVideoInfo(String fid, JsonResponseCallback<VideoInfoEntity> jsonResponseCallback) {
        // The upload host follows isAlternateApp on every call.
        new HttpHelper().get().url(getUploadBaseUrl() + "vodserver/getInfoByFidV2").addParams("fid", fid).tag(this.context).build().execute(jsonResponseCallback);
    }

    /**
     * Only page 1 is read from cache; the cached copy, if any, begins parsing before the request
     * is sent, and both paths report to the same httpCallback.
     */
    public void loadFloors(int cityId, String label, boolean noCache, int page, final HttpCallback<String> httpCallback) {
        final String url = ApiConfig.getApiHost() + FLOORS_PATH;
        // Later pages skip the cache read, but their replies are still saved below under their own
        // page's key.
        if (page == 1) {
            loadCachedFloors(buildCacheKey(url, cityId, label, page), httpCallback);
        }
        sendFloorQuery(url, cityId, label, noCache, page, new ActivityJsonCallback<String>(this.context, new GenericsSerializer()) {
            @Override
            public void onError(Call call, Exception exc, int id) {
                // Network errors go to the caller without touching the cache, so a cached page
                // already shown stays valid.
                httpCallback.onError(call, exc, id);
            }

            @Override
            public void onSucc(Object obj, String extra, String message, int id) {
                // The raw body is saved before parsing, so even a reply that then fails to parse
                // replaces the cached copy.
                CacheManager.getInstance(context).save(buildCacheKey(url, cityId, label, page), obj);
                parseFloorsAsync(false, (String) obj, httpCallback);
            }
        });
    }
}
