/*
 * Turns live-room network calls into LiveData updates for LivePlayerActivity. Each query method
 * sends one request through LiveApi, or through ApiRequest for coupon codes, and wraps either the
 * parsed result or the exception with BaseObserverData. It then sets that value on a dedicated
 * MutableLiveData field. observeLiveData binds every field to a handler that forwards the wrapped
 * value to a matching activity callback, so the activity only sees results while its lifecycle is
 * active. The track methods build a nested parameter map and hand it to Statistics without
 * touching LiveData, and checkStudioMessage gates a chat action behind a server check.
 */
package com.ch999.live.viewMode;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Studio;
import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveCouponDataBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.lib.statistics.Statistics;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import live.chat.LiveMessageHelper.Action;
import liveapi.LiveApi;

/**
 * Bound to LivePlayerActivity through BaseViewModel. The inherited activity field is both the
 * lifecycle owner for every observer and the target of every result callback.
 */
public class LivePlayerViewModel extends BaseViewModel<LivePlayerActivity> {
    private static final String TAG = "LivePlayerViewModel";
    /**
     * One LiveApi instance reused by every query method except queryPageContent, which creates its
     * own ApiRequest on each call.
     */
    LiveApi liveApi = new LiveApi();

    /**
     * One MutableLiveData per result stream. Each holds only its latest value, so if two responses
     * for the same stream arrive before the activity is active, only the second reaches it. A
     * newly active observer also receives the value that was last set.
     */
    private MutableLiveData<BaseObserverData<LiveProductListBean>> productListLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<CurrentAnchorInfo>> currentAnchorLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<LiveAnchorInfo>> anchorInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<LiveOnlineCount>> onlineCountLiveData = new MutableLiveData<>();
    /**
     * These three streams all carry Boolean results but feed different activity callbacks, so a
     * response must be set on the field whose handler matches the query that produced it.
     */
    private MutableLiveData<BaseObserverData<Boolean>> liveStateLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<Boolean>> followStateLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<Boolean>> stateChangeLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<LiveCouponDataBean>> couponLiveData = new MutableLiveData<>();
    /**
     * Receives the raw extra string of the coupon-code response, not its typed data.
     */
    private MutableLiveData<BaseObserverData<String>> resultLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<List<LiveNoticeBean>>> noticeListLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<Boolean>> followResultLiveData = new MutableLiveData<>();
    /**
     * Success payload for submitQuestion: the returned question text plus the uqid and type that
     * were sent, so the activity can tell which quick question the answer belongs to.
     */
    private MutableLiveData<BaseObserverData<Map<String, String>>> questionResultLiveData = new MutableLiveData<>();
    /**
     * Filled by queryOnlineCount, while onlineCountLiveData is filled by queryOnlineCountByRoom.
     * The two reach different activity callbacks even though both carry LiveOnlineCount.
     */
    private MutableLiveData<BaseObserverData<LiveOnlineCount>> onlineStatLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<List<LiveQuestionBean>>> questionListLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<List<LiveAdvPictureBean>>> advPictureLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<LiveLimitCouponBean>> limitCouponLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<LiveLimitCouponResultBean>> limitCouponResultLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<LiveLotteryChanceBean>> lotteryChanceLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<LiveLotteryResultBean>> lotteryResultLiveData = new MutableLiveData<>();

    /**
     * Registers each stream with the activity as its LifecycleOwner, so observers are removed on
     * destroy and deliver only while the activity is started. A value set before registration is
     * still delivered once observed, because LiveData hands its latest value to a new active
     * observer.
     */
    @Override
    protected void observeLiveData() {
        productListLiveData.observe(activity, this::handleProductList);
        currentAnchorLiveData.observe(activity, this::handleCurrentAnchor);
        anchorInfoLiveData.observe(activity, this::handleAnchorInfo);
        onlineCountLiveData.observe(activity, this::handleOnlineCount);
        liveStateLiveData.observe(activity, this::handleLiveState);
        followStateLiveData.observe(activity, this::handleFollowState);
        stateChangeLiveData.observe(activity, this::handleStateChange);
        couponLiveData.observe(activity, this::handleCoupon);
        resultLiveData.observe(activity, this::handleResult);
        noticeListLiveData.observe(activity, this::handleNotices);
        followResultLiveData.observe(activity, this::handleFollowResult);
        questionResultLiveData.observe(activity, this::handleQuestionResult);
        onlineStatLiveData.observe(activity, this::handleOnlineStat);
        questionListLiveData.observe(activity, this::handleQuestionList);
        advPictureLiveData.observe(activity, this::handleAdvPictures);
        limitCouponLiveData.observe(activity, this::handleLimitCoupon);
        limitCouponResultLiveData.observe(activity, this::handleLimitCouponResult);
        lotteryChanceLiveData.observe(activity, this::handleLotteryChance);
        lotteryResultLiveData.observe(activity, this::handleLotteryResult);
    }

    /**
     * Each handler below is a one-line bridge from a LiveData stream to an activity callback. It
     * takes the raw BaseObserverData type, so the payload type is known only from the field it was
     * observed on.
     */
    private void handleProductList(BaseObserverData data) {
        activity.onProductListResult(data);
    }

    private void handleCurrentAnchor(BaseObserverData data) {
        activity.onCurrentAnchorResult(data);
    }

    private void handleFollowResult(BaseObserverData data) {
        activity.onFollowResult(data);
    }

    private void handleQuestionResult(BaseObserverData data) {
        activity.onQuestionSubmitResult(data);
    }

    private void handleOnlineStat(BaseObserverData data) {
        activity.onOnlineStatResult(data);
    }

    private void handleQuestionList(BaseObserverData data) {
        activity.onQuestionListResult(data);
    }

    private void handleAdvPictures(BaseObserverData data) {
        activity.onAdvPicturesResult(data);
    }

    private void handleLimitCoupon(BaseObserverData data) {
        activity.onLimitCouponResult(data);
    }

    private void handleLimitCouponResult(BaseObserverData data) {
        activity.onLimitCouponReceiveResult(data);
    }

    private void handleLotteryChance(BaseObserverData data) {
        activity.onLotteryChanceResult(data);
    }

    private void handleLotteryResult(BaseObserverData data) {
        activity.onLotteryResult(data);
    }

    private void handleAnchorInfo(BaseObserverData data) {
        activity.onAnchorInfoResult(data);
    }

    private void handleOnlineCount(BaseObserverData data) {
        activity.onOnlineCountResult(data);
    }

    private void handleLiveState(BaseObserverData data) {
        activity.onLiveStateResult(data);
    }

    private void handleFollowState(BaseObserverData data) {
        activity.onFollowStateResult(data);
    }

    /**
     * stateChangeLiveData is filled by queryAnchorStatus, hence the onAnchorStatusResult target.
     */
    private void handleStateChange(BaseObserverData data) {
        activity.onAnchorStatusResult(data);
    }

    private void handleCoupon(BaseObserverData data) {
        activity.onCouponResult(data);
    }

    /**
     * resultLiveData only ever holds the coupon-code response from queryPageContent.
     */
    private void handleResult(BaseObserverData data) {
        activity.onCouponCodeResult(data);
    }

    private void handleNotices(BaseObserverData data) {
        activity.onNoticeListResult(data);
    }

    /**
     * 查询当前主播信息
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryCurrentAnchor(Context context, int liveId) {
        // The cast in onSucc assumes the Object handed over matches the type argument given to
        // ActivityJsonCallback; a mismatch would throw ClassCastException inside the callback.
        liveApi.getCurrentAnchor(context, liveId, new ActivityJsonCallback<CurrentAnchorInfo>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // Failures are posted on the same stream as successes, wrapped with the exception,
                // so onCurrentAnchorResult handles both outcomes.
                currentAnchorLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                CurrentAnchorInfo info = (CurrentAnchorInfo) data;
                currentAnchorLiveData.setValue(BaseObserverData.obtainSuccData(info));
            }
        });
    }

    /**
     * 查询主播信息
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryAnchorInfo(Context context, int liveId) {
        // Shares anchorInfoLiveData with queryAnchorDetail, so whichever of the two responses
        // arrives last is what the activity sees in onAnchorInfoResult.
        liveApi.getAnchorInfoList(context, liveId, new ActivityJsonCallback<List<LiveAnchorInfo>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                anchorInfoLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                List<LiveAnchorInfo> list = (List<LiveAnchorInfo>) data;
                // Only the first anchor of the list is kept. For example, a response of [A, B]
                // posts A, and an empty list posts a success whose payload is null, so the
                // activity must null-check even on success.
                if (list.size() > 0) {
                    LiveAnchorInfo info = list.get(0);
                    anchorInfoLiveData.setValue(BaseObserverData.obtainSuccData(info));
                } else {
                    anchorInfoLiveData.setValue(BaseObserverData.obtainSuccData(null));
                }

            }
        });
    }

    /**
     * 查询主播信息
     *
     * @param context  上下文
     * @param anchorId 主播id
     */
    public void queryAnchorDetail(Context context, int anchorId) {
        // Looks up by anchor id rather than live id, and posts the single object directly, without
        // the list unwrapping that queryAnchorInfo does.
        liveApi.getAnchorInfo(context, anchorId, new ActivityJsonCallback<LiveAnchorInfo>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                anchorInfoLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                anchorInfoLiveData.setValue(BaseObserverData.obtainSuccData((LiveAnchorInfo) data));
            }
        });
    }

    /**
     * 查询在线人数
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryOnlineCount(Context context, int liveId, int staffId) {
        // Unlike queryOnlineCountByRoom, this posts to onlineStatLiveData, so its result arrives
        // in onOnlineStatResult. staffId is passed through to the request unchanged.
        liveApi.getOnlineCount(context, liveId, staffId, new ActivityJsonCallback<LiveOnlineCount>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                onlineStatLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                LiveOnlineCount info = (LiveOnlineCount) data;
                onlineStatLiveData.setValue(BaseObserverData.obtainSuccData(info));
            }
        });
    }

    /**
     * 查询是否在直播中
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryLiveState(Context context, int liveId) {
        // Result goes to onLiveStateResult. A failed request posts a failure rather than false, so
        // an error cannot be read as the stream being off air.
        liveApi.getLiveState(context, liveId, new ActivityJsonCallback<Boolean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                liveStateLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                Boolean isLiving = (Boolean) data;
                liveStateLiveData.setValue(BaseObserverData.obtainSuccData(isLiving));
            }
        });
    }

    /**
     * 检查是否正在关注
     *
     * @param context 上下文
     * @param staffId 主播id
     */
    public void checkFollowState(Context context, int staffId) {
        // Reads the follow state for staffId only. The outcome of an actual follow arrives
        // separately, through followAnchor and followResultLiveData.
        liveApi.getFollowState(context, staffId, new ActivityJsonCallback<Boolean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                followStateLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                Boolean result = (Boolean) data;
                followStateLiveData.setValue(BaseObserverData.obtainSuccData(result));
            }
        });
    }

    /**
     * 检查主播状态
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryAnchorStatus(Context context, int liveId) {
        // Though it is keyed by live id, the result lands in stateChangeLiveData and reaches
        // onAnchorStatusResult.
        liveApi.getAnchorStatus(context, liveId, new ActivityJsonCallback<Boolean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                stateChangeLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                Boolean success = (Boolean) data;
                stateChangeLiveData.setValue(BaseObserverData.obtainSuccData(success));
            }
        });
    }

    /**
     * 查询直播优惠券数据
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryCoupons(Context context, int liveId) {
        // The typed payload is the coupon list, while extra carries a JSON string that may hold a
        // dialog definition. Both are combined into one LiveCouponDataBean.
        liveApi.getCoupons(context, liveId, new ActivityJsonCallback<List<LiveCouponBean>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                couponLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                // The bean is built before parsing, so the coupon list is still posted when extra
                // is missing or malformed.
                LiveCouponDataBean bean = new LiveCouponDataBean();
                // Any parse failure, such as a null extra, invalid JSON or a dialog that does not
                // map to DialogBean, is swallowed and just leaves the dialog unset.
                try {
                    JSONObject jSONObject = JSON.parseObject(extra);
                    if (jSONObject.containsKey("dialog")) {
                        String text = jSONObject.getString("dialog");
                        DialogBean dialogBean = JSON.parseObject(text, DialogBean.class);
                        // The dialog is attached only when both title and confirm link are
                        // non-empty. For example, a dialog with a title but an empty confirmLink
                        // is dropped, and the activity sees no dialog at all.
                        if (!StringUtils.isEmpty(dialogBean.getTitle()) && !StringUtils.isEmpty(dialogBean.getConfirmLink())) {
                            bean.setDialog(dialogBean);
                        }
                    }
                } catch (Exception ignore) {
                }
                // The unchecked cast trusts the callback's List<LiveCouponBean> type argument. The
                // list is set whether or not a dialog was found.
                bean.setData((List<LiveCouponBean>) data);
                couponLiveData.setValue(BaseObserverData.obtainSuccData(bean));
            }
        });
    }

    /**
     * 直播获取优惠券
     *
     * @param context 上下文
     * @param code    优惠券
     */
    public void queryPageContent(Context context, String code) {
        // Uses a fresh ApiRequest rather than liveApi. The code is sent as given, with no empty
        // check.
        new ApiRequest().getCouponCode(context, code, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                resultLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                // Posts extra, not data, so the activity receives the response's extra string as
                // the success payload.
                resultLiveData.setValue(BaseObserverData.obtainSuccData(extra));
            }
        });
    }

    /**
     * 获取直播预告列表
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryNoticeList(Context context, int liveId) {
        // Posts the notice list straight through, so an empty list is still a success.
        liveApi.getNoticeList(context, liveId, new ActivityJsonCallback<List<LiveNoticeBean>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                noticeListLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                noticeListLiveData.setValue(BaseObserverData.obtainSuccData((List<LiveNoticeBean>) data));
            }
        });
    }

    /**
     * 关注主播
     *
     * @param context 上下文
     * @param liveId  直播id
     * @param staffId 主播id
     */
    public void followAnchor(Context context, String liveId, int staffId) {
        // liveId is a String here, while most other methods take an int; it is forwarded to follow
        // unchanged together with staffId.
        liveApi.follow(context, liveId, staffId, new ActivityJsonCallback<Boolean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                followResultLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                // The Boolean reaches onFollowResult. followStateLiveData, which checkFollowState
                // fills, is a separate stream and is not updated here.
                followResultLiveData.setValue(BaseObserverData.obtainSuccData((Boolean) data));
            }
        });
    }

    /**
     * 快捷提问
     *
     * @param context 上下文
     * @param liveId  直播id
     * @param uqid    uqid
     * @param type    类型
     */
    public void submitQuestion(Context context, int liveId, String uqid, String type) {
        // An empty or null type or uqid sends no request and posts nothing, so the activity gets
        // no callback for that tap.
        if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(uqid)) {
            liveApi.submitQuestion(context, liveId, type, uqid, new ActivityJsonCallback<String>(context, new HttpCallback()) {
                @Override
                public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                    questionResultLiveData.setValue(BaseObserverData.obtainFailData(e));
                }

                @Override
                public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                    // The map echoes the captured uqid and type next to the returned question
                    // text. For example, uqid "q1", type "2" and answer text T produce
                    // {question=T, uqid=q1, type=2}.
                    Map<String, String> map = new HashMap<>();
                    map.put("question", (String) data);
                    map.put("uqid", uqid);
                    map.put("type", type);
                    questionResultLiveData.setValue(BaseObserverData.obtainSuccData(map));
                }
            });
        }

    }

    /**
     * 查询直播间在线人数
     *
     * @param context 上下文
     * @param staffId 主播id
     */
    public void queryOnlineCountByRoom(Context context, String liveId, String staffId) {
        // Takes both ids as Strings and posts to onlineCountLiveData, which reaches
        // onOnlineCountResult; this is kept apart from the stream that queryOnlineCount fills.
        liveApi.getRoomOnlineCount(context, liveId, staffId, new ActivityJsonCallback<LiveOnlineCount>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                onlineCountLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                LiveOnlineCount onlineCount = (LiveOnlineCount) data;
                onlineCountLiveData.setValue(BaseObserverData.obtainSuccData(onlineCount));
            }
        });
    }

    /**
     * 查询直播商品列表数据
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryProductList(Context context, int liveId) {
        // The whole product list bean is posted as one value and passed through untouched.
        liveApi.getProductList(context, liveId, new ActivityJsonCallback<LiveProductListBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                productListLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                productListLiveData.setValue(BaseObserverData.obtainSuccData((LiveProductListBean) data));
            }
        });
    }

    /**
     * 商品页进入直播气泡
     *
     * @param context 上下文
     * @param staffId 用户 id
     * @param map     其他埋点信息
     */
    public void trackProductEnterPop(Context context, int staffId, Map<String, String> map) {
        // Builds the event value as a flat map, serializes it to a JSON string and nests it under
        // value in the outer parameter map. staffId is stringified, so 42 becomes "42".
        Map<String, String> buryValue = new HashMap<>();
        buryValue.put("staffId", staffId + "");
        // Entries from map are added after staffId, so a staffId key in map overrides the anchor
        // id. map must be non-null, because HashMap.putAll throws NullPointerException on null.
        buryValue.putAll(map);
        Map<String, String> buryParams = new HashMap<>();
        buryParams.put("tag", "liveProductEnterPop");
        buryParams.put("name", "商品页进入直播气泡");
        buryParams.put("value", JSON.toJSONString(buryValue));
        // Statistics records this as a click event. Nothing is posted to LiveData, so no activity
        // callback follows.
        Statistics.getInstance().recordClickView(context, "商品页进入直播气泡", buryParams);
    }

    /**
     * 抽奖
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryLotteryResult(Context context, int liveId, String noticeId, String shareUser) {
        // noticeId and shareUser are forwarded untouched. The draw result reaches onLotteryResult,
        // and nothing here re-queries the remaining chances afterwards; queryLotteryChance must be
        // called again for that.
        liveApi.getLotteryResult(context, liveId, noticeId, shareUser, new ActivityJsonCallback<LiveLotteryResultBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                lotteryResultLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                lotteryResultLiveData.setValue(BaseObserverData.obtainSuccData((LiveLotteryResultBean) data));
            }
        });
    }

    /**
     * 直播商品想了解
     *
     * @param context  上下文
     * @param staffId  主播 id
     * @param type     类型
     * @param question 点击的标题
     */
    public void trackProductWantToKnow(Context context, int staffId, String type, String uqid, String question) {
        // Uses the same nesting as trackProductEnterPop: these four fields become the JSON value
        // under the tag liveProductWantToKnow. Null arguments are accepted, since HashMap allows
        // null values, and how they serialize is left to fastjson.
        Map<String, String> buryValue = new HashMap<>();
        buryValue.put("staffId", staffId + "");
        buryValue.put("uqid", uqid);
        buryValue.put("question", question);
        buryValue.put("type", type);
        Map<String, String> buryParams = new HashMap<>();
        buryParams.put("tag", "liveProductWantToKnow");
        buryParams.put("name", "直播商品想了解");
        buryParams.put("value", JSON.toJSONString(buryValue));
        Statistics.getInstance().recordClickView(context, "直播商品想了解", buryParams);
    }


    /**
     * 直播评论快捷提问点击
     *
     * @param context     上下文
     * @param staffId     主播 id
     * @param type        类型
     * @param question    问题 id
     * @param questionText 点击的标题
     */
    public void trackCommentQuickQuestion(Context context, int staffId, String type, String question, String questionText) {
        // question is recorded under questionId and questionText under content, so the key names
        // differ from trackProductWantToKnow even though the inputs are similar.
        Map<String, String> buryValue = new HashMap<>();
        buryValue.put("staffId", staffId + "");
        buryValue.put("questionId", question);
        buryValue.put("content", questionText);
        buryValue.put("type", type);
        Map<String, String> buryParams = new HashMap<>();
        buryParams.put("tag", "liveCommentQuickQuestion");
        buryParams.put("name", "直播评论快捷提问");
        buryParams.put("value", JSON.toJSONString(buryValue));
        Statistics.getInstance().recordClickView(context, "直播评论快捷提问", buryParams);
    }

    /**
     * 查询限时优惠券
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryLimitCoupon(Context context, int liveId, String couponId) {
        // Both the live id and couponId go to the request. The coupon details reach
        // onLimitCouponResult, while the receive outcome comes separately from
        // queryLimitCouponResult.
        liveApi.getLimitCoupon(context, liveId, couponId, new ActivityJsonCallback<LiveLimitCouponBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                limitCouponLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                limitCouponLiveData.setValue(BaseObserverData.obtainSuccData((LiveLimitCouponBean) data));
            }
        });
    }

    /**
     * 获取快捷提问列表
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryQuestionList(Context context, int liveId) {
        // The quick-question list reaches onQuestionListResult unchanged.
        liveApi.getQuestionList(context, liveId, new ActivityJsonCallback<List<LiveQuestionBean>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                questionListLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                questionListLiveData.setValue(BaseObserverData.obtainSuccData((List<LiveQuestionBean>) data));
            }
        });
    }

    /**
     * 获取直播广告图片
     *
     * @param context 上下文
     * @param pid     直播id
     */
    public void queryAdvPictures(Context context, int pid) {
        // pid is passed to getAdvPictures as is, and the picture list reaches onAdvPicturesResult.
        liveApi.getAdvPictures(context, pid, new ActivityJsonCallback<List<LiveAdvPictureBean>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                advPictureLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                advPictureLiveData.setValue(BaseObserverData.obtainSuccData((List<LiveAdvPictureBean>) data));
            }
        });
    }

    /**
     * 查询限时优惠券领取结果
     *
     * @param context  上下文
     * @param couponId 优惠券id
     */
    public void queryLimitCouponResult(Context context, String couponId) {
        // Needs only couponId, with no live id. The outcome goes to limitCouponResultLiveData,
        // which the activity reads in onLimitCouponReceiveResult.
        liveApi.getLimitCouponResult(context, couponId, new ActivityJsonCallback<LiveLimitCouponResultBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                limitCouponResultLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                limitCouponResultLiveData.setValue(BaseObserverData.obtainSuccData((LiveLimitCouponResultBean) data));
            }
        });
    }

    /**
     * 查询抽奖机会
     *
     * @param context 上下文
     * @param liveId  直播id
     */
    public void queryLotteryChance(Context context, int liveId) {
        // Chance data reaches onLotteryChanceResult and is fetched only when this method is
        // called.
        liveApi.getLotteryChance(context, liveId, new ActivityJsonCallback<LiveLotteryChanceBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                lotteryChanceLiveData.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String extra, @Nullable String extra2, int id) {
                lotteryChanceLiveData.setValue(BaseObserverData.obtainSuccData((LiveLotteryChanceBean) data));
            }
        });
    }

    /**
     * 关注弹窗曝光
     *
     * @param context 上下文
     * @param staffId 主播 id
     */
    public void trackAttentionAlertExposure(Context context, int staffId) {
        // The exposure is still recorded through recordClickView, under the tag
        // showAttentionAlert. Only staffId goes into the value JSON.
        Map<String, String> buryValue = new HashMap<>();
        buryValue.put("staffId", staffId + "");
        Map<String, String> buryParams = new HashMap<>();
        buryParams.put("tag", "showAttentionAlert");
        buryParams.put("name", "关注弹窗曝光");
        buryParams.put("value", JSON.toJSONString(buryValue));
        Statistics.getInstance().recordClickView(context, "关注弹窗曝光", buryParams);
    }


    /**
     * 关注弹窗点击关注
     *
     * @param context 上下文
     * @param staffId 主播 id
     */
    public void trackAttentionAlertClick(Context context, int staffId) {
        // Carries the same payload as the exposure event above; only the tag and label differ.
        Map<String, String> buryValue = new HashMap<>();
        buryValue.put("staffId", staffId + "");
        Map<String, String> buryParams = new HashMap<>();
        buryParams.put("tag", "followAttentionAlertToAdd");
        buryParams.put("name", "关注弹窗点击关注");
        buryParams.put("value", JSON.toJSONString(buryValue));
        Statistics.getInstance().recordClickView(context, "关注弹窗点击关注", buryParams);
    }


    /**
     * 校验直播间消息，校验通过后执行回调；非 Studio 消息直接执行回调
     *
     * @param context  上下文
     * @param isServer 是否需要校验
     * @param msg      消息
     * @param action   回调
     */
    public void checkStudioMessage(Context context, Boolean isServer, IMessage msg, Action action) {
        // Verification runs only when isServer is true and the message content is a Studio.
        // Otherwise, including for any other content type, the action runs at once and no request
        // is made.
        if (isServer && msg.content instanceof Studio) {
            // Sends the Studio's inner content string to checkStudio. The action then runs later,
            // asynchronously, and only if the server answers true.
            liveApi.checkStudio(context, ((Studio) msg.content).content, new JsonResponseCallback<Boolean>(context) {
                // On request failure the action is dropped: it never runs and nothing is posted to
                // any stream.
                @Override
                public void onError(@NonNull Call call, @NonNull Exception e, int id) {

                }

                @Override
                public void onSucc(Boolean success, @Nullable String extra, @Nullable String extra2, int id) {
                    // success is unboxed here, so a false answer also skips the action, with no
                    // callback to the caller.
                    if (success)
                        action.invoke();
                }
            });
        } else {
            // Runs synchronously on the caller's thread, before checkStudioMessage returns.
            action.invoke();
        }
    }


}
