/*
 * Runs the home screen's network requests through HomeFloorRepository, ApiRequest and
 * MemberRequest, and hands each result to HomeView. Most results go through view.onSuccess or
 * view.onFail tagged with one of the CODE_ constants; floors, bargains, trade-in and location also
 * have their own view callbacks. The static firstLaunch and cachedWelcome are shared by every
 * presenter instance, so a new screen can replay the welcome payload without a request.
 * Per-instance loading flags drop repeat calls while a welcome, location or recommend-floor
 * request is still running. A failed member-upgrade request falls through to the birthday dialog
 * request.
 */
package com.ch999.home.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.ch999.View.LoadingDialog;
import com.ch999.home.model.bean.BargainResultBean;
import com.ch999.home.model.bean.DeepLinkBean;
import com.ch999.home.model.bean.HeadNewTabBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.MemberRelegationData;
import com.ch999.home.model.bean.NewsListEntity;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.model.bean.ToutiaoBean;
import com.ch999.home.model.HomeFloorRepository;
import com.ch999.im.util.ImLogger;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.AppStateUtil;
import com.ch999.jiujibase.util.LoadingConfig;
import com.ch999.jiujibase.util.UserInfoUtil;
import com.ch999.jiujibase.util.WelcomeInfoUtil;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import callback.HomeResultCallback;
import config.AppPrefs;
import member.MemberRequest;
import appconfig.StoreManager;
import view.HomeView;

public class HomePresenter {
    //楼层列表
    public static final int CODE_FLOOR = 0;
    //开屏欢迎
    public static final int CODE_WELCOME = 1;
    //头条
    public static final int CODE_HEADLINE = 2;
    /**
     * Used for both the result and the failure of cancelRemind.
     */
    public static final int CODE_BARGAIN = 3;
    //用户信息
    public static final int CODE_USER_INFO = 4;
    /**
     * Reported by addPhoneDevice.
     */
    public static final int CODE_DEVICE = 5;
    /**
     * Reported by loadLocation when the location request fails.
     */
    public static final int CODE_LOCATION = 6;
    /**
     * Tags both results of loadHomeDialog, which fetches recommendation page 1.
     */
    public static final int CODE_HOME_DIALOG = 7;
    //主题配色
    public static final int CODE_THEME = 8;
    //升级推荐
    public static final int CODE_MEMBER = 9;
    //生日推荐
    public static final int CODE_BIRTHDAY = 10;
    //头条信息
    public static final int CODE_NEWS = 11;
    //DeepLink
    public static final int CODE_DEEP_LINK = 12;

    /**
     * Static, so it is shared by all presenters. loadWelcome clears it only after a successful
     * welcome response, so a failed first load is retried on the next call.
     */
    public static boolean firstLaunch = true;
    /**
     * Last successful welcome payload. loadWelcome replays it, flagged as cached, when it skips
     * the network.
     */
    private static Object cachedWelcome;

    /**
     * context builds the LoadingDialog, the repository and MemberRequest. appContext is the
     * application context and backs the callbacks and the BaseInfo and prefs writes.
     */
    private Context context, appContext;
    private HomeView view;
    private HomeFloorRepository homeModel;
    private LoadingDialog loadingDialog;
    /**
     * Each loading flag is set before its request and cleared in both callbacks. If neither
     * callback runs, later calls to that loader keep being ignored.
     */
    public boolean loadingWelcome = false;
    private boolean loadingFloors = false;
    private boolean loadingLocation = false;
    ApiRequest request;
    private MemberRequest memberRequest;

    public HomePresenter(Context context, HomeView view) {
        this.context = context;
        appContext = Utils.getApp();
        this.view = view;
        homeModel = new HomeFloorRepository(context);
        request = new ApiRequest();
        memberRequest = new MemberRequest(context);
        request.setHomePage(true);
    }

    /**
     * Wraps each headline record as a style-994 entry. Returns an empty list, never null, when
     * there are no records.
     */
    private List<HomeStyleBean> toStyleList(NewsListEntity entity) {
        List<HomeStyleBean> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(entity.getRecords())) {
            for (ToutiaoBean tb : entity.getRecords()) {
                HomeStyleBean sb = new HomeStyleBean();
                sb.object = tb;
                sb.style = 994;//头条
                list.add(sb);
            }
        }
        return list;
    }

    public void cancelRemind(String remindId) {
        // Success hands the view the server message string rather than a parsed payload, with the
        // cached flag false.
        homeModel.cancelRemind(remindId, new ActivityJsonCallback<String>(appContext, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(CODE_BARGAIN, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String res, String msg, int id) {
                view.onSuccess(CODE_BARGAIN, false, msg);
            }
        });
    }

    public void checkBargain(int bargainId, String link) {
        homeModel.checkBargain(bargainId, new ActivityJsonCallback<String>(appContext, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onBargainFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String res, String unused, int id) {
                // The raw body is parsed with fastjson to read userMsg and dialog. The typed
                // payload is parsed separately with Gson. userMsg is read before the try so every
                // failure branch below can show it.
                JSONObject json = JSON.parseObject(res);
                String message = json.getString("userMsg");
                try {
                    BargainResultBean result = GsonUtils.fromJson((String) object, BargainResultBean.class);
                    // Three outcomes. When status is true, the view gets the dialog only if its
                    // title is non-empty, otherwise null, together with the caller's link. When
                    // status is false but the server sent a link, the view gets that link and no
                    // dialog. Anything else is a failure carrying userMsg.
                    if (result.isStatus()) {
                        DialogBean dialog = GsonUtils.fromJson(json.getString("dialog"), DialogBean.class);
                        if (null != dialog && !StringUtils.isEmpty(dialog.getTitle())) {
                            view.onBargainResult(dialog, link);
                        } else {
                            view.onBargainResult(null, link);
                        }
                    } else if (!StringUtils.isEmpty(result.getLink())) {
                        //跳转link
                        view.onBargainResult(null, result.getLink());
                    } else {
                        view.onBargainFail(message);
                    }
                } catch (Exception e) {
                    view.onBargainFail(message);
                }
            }
        });
    }

    /**
     * 读取以旧换新banner
     */
    public void loadTradeIn(String ppid, String price) {
        homeModel.getTradeInBanner(ppid, price, new ActivityJsonCallback<RecycleFloorBean.RankVOBean.TradeInBean>(appContext, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onTradeInFail(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object object, @Nullable String res, @Nullable String unused, int id) {
                // The payload is cast straight to TradeInBean. A failure uses getMessage rather
                // than getLocalizedMessage.
                view.onTradeInLoaded((RecycleFloorBean.RankVOBean.TradeInBean) object);
            }
        });
    }

    /**
     * 获取地址
     * 门店和地址
     */
    public void loadLocation(String lat, String lng) {
        // Drops overlapping location requests until the running one finishes.
        if (loadingLocation) {
            return;
        }
        loadingLocation = true;
        request.getLocationCity(appContext, lat, lng, new ActivityJsonCallback<LocationCity>(appContext, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                loadingLocation = false;
                // A location failure is reported under CODE_LOCATION and also through
                // onLocationFail.
                view.onFail(CODE_LOCATION, e.getLocalizedMessage());
                view.onLocationFail();
            }

            @Override
            public void onSucc(@NonNull Object object, @Nullable String res, @Nullable String unused, int id) {
                loadingLocation = false;
                LocationCity locationCity = (LocationCity) object;
                // Writes the requested lat/lng onto the returned area, so the view sees the
                // coordinates that were queried rather than any the server sent.
                if (locationCity.getArea() != null) {
                    locationCity.getArea().setLat(lat);
                    locationCity.getArea().setLng(lng);
                }
                LocationCity.StoreInfo store = locationCity.getStoreSimInfo();
                // The three store fields are written only when a store came back.
                // saveLocationStore is still called when store is null.
                if (store != null) {
                    BaseInfo.getInstance(appContext).update("locationStoreName", store.getName());
                    BaseInfo.getInstance(appContext).update("locationStoreCityName", store.getCityName());
                    BaseInfo.getInstance(appContext).update("locationStoreCityId", store.getCityId());
                }
                StoreManager.saveLocationStore(appContext, store);
                view.onLocationLoaded(locationCity);
            }
        });
    }

    public void loadBirthdayDialog() {
        // Errors are ignored, so a failed birthday request shows nothing. loadMemberRelegation
        // calls this as its fallback.
        memberRequest.getBirthdayDialog(new JsonResponseCallback<BaseUserInfoData.BirthdayDialog>(appContext) {
            @Override
            public void onSucc(BaseUserInfoData.BirthdayDialog dialog, @Nullable String res, @Nullable String msg, int id) {
                view.onSuccess(CODE_BIRTHDAY, false, dialog);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }
        });
    }

    /**
     * 加载DeepLink
     */
    public void loadDeepLink(Context context) {
        AppStateUtil.DeepLinkFlag deepLinkFlag = AppStateUtil.deepLinkFlag;
        // The pending flag is cleared before the request, so a deep link is fetched once per
        // setPending(true), even if that fetch fails. Errors are ignored.
        if (!deepLinkFlag.isPending()) return;
        deepLinkFlag.setPending(false);
        homeModel.getDeepLink(context, new JsonResponseCallback<DeepLinkBean>(context) {
            @Override
            public void onSucc(DeepLinkBean deepLinkData, @Nullable String res, @Nullable String msg, int id) {
                // Only the app link string is handed to the view.
                view.onSuccess(CODE_DEEP_LINK, false, deepLinkData.getAppLink());
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }
        });
    }

    /**
     * 开屏欢迎
     */
    public void loadWelcome(boolean forceRefresh) {
        // Unless refresh is forced or this is the first launch, no request is made. The cached
        // payload is replayed with the cached flag true, and nothing is reported if no load has
        // succeeded yet.
        if (!(forceRefresh || firstLaunch)) {
            if (cachedWelcome != null) {
                view.onSuccess(CODE_WELCOME, true, cachedWelcome);
            }
            return;
        }
        // A forced refresh while a welcome request is running is dropped rather than queued.
        if (loadingWelcome) {
            return;
        }
        loadingWelcome = true;
        homeModel.getSpecialEnjoy(new HomeResultCallback<String>(new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingWelcome = false;
                view.onFail(CODE_WELCOME, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String res, String unused, int id) {
                // firstLaunch becomes false here, so later non-forced calls take the cache path
                // above.
                firstLaunch = false;
                loadingWelcome = false;
                cachedWelcome = object;
                view.onSuccess(CODE_WELCOME, false, object);
            }
        });
    }

    public void loadHomeDialog() {
        // The dialog is created on first use and reused afterwards. Both callbacks dismiss it only
        // if it is showing, because it may never have been shown.
        if (LoadingConfig.shouldShowLoading()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        }
        // Always requests recommendation page 1, and reports the result under CODE_HOME_DIALOG.
        homeModel.getRecommendFloors(1, new HomeResultCallback<String>(new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                view.onFail(CODE_HOME_DIALOG, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String res, String unused, int id) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                view.onSuccess(CODE_HOME_DIALOG, false, object);
            }
        });
    }

    /**
     * 读取楼层列表
     */
    public void loadFloorList(int cityId, String label, boolean noCache, int page) {
        homeModel.loadFloors(cityId, label, noCache, page, new HomeResultCallback<String>(new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(CODE_FLOOR, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String res, String unused, int id) {
                // The second argument is true only when the callback id is 1.
                view.onSuccess(CODE_FLOOR, id == 1, object);
            }
        });
    }

    /**
     * 加载升级推荐
     */
    public void loadMemberRelegation() {
        // On success the view gets the upgrade data under CODE_MEMBER. On failure the birthday
        // dialog is requested instead, so at most one of the two ever reaches the view per call.
        memberRequest.getMemberRelegation(new JsonResponseCallback<MemberRelegationData>(appContext) {
            @Override
            public void onSucc(MemberRelegationData object, @Nullable String res, @Nullable String unused, int id) {
                view.onSuccess(CODE_MEMBER, false, object);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                //失败时改为加载生日弹窗
                loadBirthdayDialog();
            }
        });
    }

    /**
     * 读取楼层
     */
    public void loadRecommendFloors(int page) {
        // Repeat calls are ignored while a page is loading. The flag is cleared after the view
        // callback, so a call made from inside onFloorsLoaded is also ignored.
        if (loadingFloors) {
            return;
        }
        loadingFloors = true;
        homeModel.getRecommendFloors(page, new HomeResultCallback<String>(new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // A failure reaches the view as a null list rather than through onFail.
                view.onFloorsLoaded(null);
                loadingFloors = false;
            }

            @Override
            public void onSucc(Object object, @Nullable String res, @Nullable String unused, int id) {
                view.onFloorsLoaded((List) object);
                loadingFloors = false;
            }
        });
    }

    public void loadUserInfo() {
        // Errors are ignored. On success the view is told first, then the user fields are written
        // to UserInfoUtil, PrefsHelper, AppPrefs and BaseInfo.
        request.getUserInfo(appContext, new ActivityJsonCallback<BaseUserInfoData>(appContext, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object object, String res, String unused, int id) {
                view.onSuccess(CODE_USER_INFO, false, object);
                BaseUserInfoData user = (BaseUserInfoData) object;
                UserInfoUtil.saveUserInfo(appContext, user);
                PrefsHelper.getInstance(appContext).putString("userlevel", "" + user.getLevel());
                PrefsHelper.getInstance(appContext).putString("servicephone", user.getFreePhone());
                AppPrefs.putBoolean("user_add_order_switch", user.isAddCode());
                // An empty mobile number leaves the stored value untouched, whereas level, name
                // and avatar are always overwritten.
                if (!StringUtils.isEmpty(user.getMobile()))
                    BaseInfo.getInstance(appContext).update("mobile", user.getMobile());
                BaseInfo.getInstance(appContext).update("user_level", String.valueOf(user.getLevel()));
                BaseInfo.getInstance(appContext).update("username", user.getUserName());
                BaseInfo.getInstance(appContext).update("userface", user.getAvatar());
                //添加消息数量
                AppPrefs.putInt("msgCount", user.getUnreadCount());
                // The bus event is posted after msgCount has been written.
                BusEvent message = new BusEvent();
                message.setAction(10031);
                BusProvider.getInstance().post(message);
                //添加是否显示欢迎弹窗
                ImLogger.log("HomePresenter.getUserInfo，存入 showWelcomeInfo=" + !user.isConsultingCustomerService());
                // The welcome info is set to show only when the user is not consulting customer
                // service.
                WelcomeInfoUtil.setShowWelcomeInfo(!user.isConsultingCustomerService());
            }
        });
    }

    /**
     * 读取当前主题配色
     */
    public void loadAppTheme() {
        // No request, and no view callback, when requests are not allowed.
        if (!AppStateUtil.isRequestAllowed()) {
            return;
        }
        homeModel.getThemeDetail(new ActivityJsonCallback<AppThemeBean>(appContext, new HttpCallback()) {
            @Override
            public void onCache(@Nullable Object object, int id) {//取缓存
                view.onSuccess(CODE_THEME, true, object);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onFail(CODE_THEME, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, @Nullable String res, @Nullable String unused, int id) {
                view.onSuccess(CODE_THEME, false, object);
            }
        });
    }

    /**
     * 读取头条列表
     */
    public void loadHeadlines(String url) {
        // The response payload is passed on unparsed under CODE_HEADLINE.
        homeModel.getHeadlines(url, new ActivityJsonCallback<String>(appContext, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(CODE_HEADLINE, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String res, String unused, int id) {
                view.onSuccess(CODE_HEADLINE, false, object);
            }
        });
    }

    public void addPhoneDevice(Activity activity) {
        // Skips registration entirely when requests are not allowed, so the view hears nothing.
        if (!AppStateUtil.isRequestAllowed()) {
            return;
        }
        homeModel.addPhoneDevice(activity, new ActivityJsonCallback<String>(appContext, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(CODE_DEVICE, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String res, String unused, int id) {
                // The raw response body is handed to the view, under CODE_DEVICE.
                view.onSuccess(CODE_DEVICE, false, res);
            }
        });
    }

    public void loadNews(HeadNewTabBean origin, boolean loadMore) {
        // Load-more asks for the page after the tab's current one; otherwise the current page is
        // refetched. For example, current 2 with loadMore requests page 3.
        int page = origin.getCurrent() + (loadMore ? 1 : 0);
        homeModel.getNewsList(origin.getCateIds(), page, 20, new JsonResponseCallback<NewsListEntity>(appContext) {
            @Override
            public void onSucc(NewsListEntity object, @Nullable String res, @Nullable String unused, int id) {
                // The tab bean is updated from the server's page number, so the next load-more
                // continues from what was actually returned.
                origin.setCurrent(object.getCurrent());
                // Uses the page size of 20 passed above. For example, total 45 at current 2 gives
                // 45 > 40, so there are more pages; at current 3, 45 > 60 is false.
                boolean haveNext = object.getTotal() > object.getCurrent() * 20;
                view.onSuccess(CODE_NEWS, haveNext, toStyleList(object));
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onFail(CODE_NEWS, e.getMessage());
            }
        });
    }
}
