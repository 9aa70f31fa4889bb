/*
 * Sends the live room's HTTP requests. Each method builds one new HttpHelper request against
 * ApiConfig.getBaseUrl() plus a fixed path. Reads use GET, while following, asking, drawing and
 * taking coupons use POST. Ids are sent as int or string parameters depending on the method. Every
 * request is bound to the caller's context and executed with the caller's callback, whose type
 * parameter names the expected result. The class holds no state, so calls can come in any order.
 */
package liveapi;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.scorpio.baselib.http.HttpHelper;

import java.util.List;

import config.ApiConfig;

/**
 * Requests of the live room.
 */
public class LiveApi {

    /** 查询当前主播 */
    public void getCurrentAnchor(Context context, int liveId, ActivityJsonCallback<CurrentAnchorInfo> callback) {
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/currentAnchor/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询直播间主播信息 */
    public void getAnchorInfoList(Context context, int liveId, ActivityJsonCallback<List<LiveAnchorInfo>> callback) {
        // GET with liveId. The callback takes a list of LiveAnchorInfo, whereas getAnchorInfo asks
        // by anchorId for a single one.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/anchorInfo/list/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询主播信息 */
    public void getAnchorInfo(Context context, int anchorId, ActivityJsonCallback<LiveAnchorInfo> callback) {
        // GET keyed by anchorId rather than liveId, returning a single LiveAnchorInfo.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/anchorInfo/v1")
                .intParam("anchorId", anchorId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询在线人数 */
    public void getOnlineCount(Context context, int liveId, int staffId, ActivityJsonCallback<LiveOnlineCount> callback) {
        // GET that sends liveId and staffId as int parameters. getRoomOnlineCount uses another
        // path, live/room/onlineCount/v1, with both ids as strings.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/onlineCount/v1")
                .intParam("liveId", liveId)
                .intParam("staffId", staffId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询是否在直播中 */
    public void getLiveState(Context context, int liveId, ActivityJsonCallback<Boolean> callback) {
        // GET to live/isLiving/v1 for the room given by liveId. The callback takes a Boolean.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/isLiving/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 检查是否正在关注 */
    public void getFollowState(Context context, int staffId, ActivityJsonCallback<Boolean> callback) {
        // GET keyed only by staffId, with no liveId sent. The callback takes a Boolean.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/follow/state/v1")
                .intParam("staffId", staffId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 检查主播状态 */
    public void getAnchorStatus(Context context, int liveId, ActivityJsonCallback<Boolean> callback) {
        // GET to live/anchorStatus/v1 with liveId. Like getLiveState it yields a Boolean, but it
        // uses a different path.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/anchorStatus/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询直播优惠券 */
    public void getCoupons(Context context, int liveId, ActivityJsonCallback<List<LiveCouponBean>> callback) {
        // GET with liveId. The callback takes a list of LiveCouponBean. Time-limited coupons are
        // read through getLimitCoupon.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/coupons/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 获取直播预告列表 */
    public void getNoticeList(Context context, int liveId, ActivityJsonCallback<List<LiveNoticeBean>> callback) {
        // GET to live/notices/v1 with liveId, giving a list of LiveNoticeBean.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/notices/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 关注主播 */
    public void follow(Context context, String liveId, int staffId, ActivityJsonCallback<Boolean> callback) {
        // POST that sends liveId as a string parameter and staffId as an int, unlike the GET calls
        // that send liveId as an int. The callback takes a Boolean.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "live/follow/v1")
                .param("liveId", liveId)
                .intParam("staffId", staffId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 快捷提问 */
    public void submitQuestion(Context context, int liveId, String type, String uqid, ActivityJsonCallback<String> callback) {
        // POST with liveId as an int, and type and uqid as strings passed through as given. The
        // callback takes a String.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "live/question/submit/v1")
                .intParam("liveId", liveId)
                .param("type", type)
                .param("uqid", uqid)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询直播间在线人数 */
    public void getRoomOnlineCount(Context context, String liveId, String staffId, ActivityJsonCallback<LiveOnlineCount> callback) {
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/room/onlineCount/v1")
                .param("liveId", liveId)
                .param("staffId", staffId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询直播商品列表 */
    public void getProductList(Context context, int liveId, ActivityJsonCallback<LiveProductListBean> callback) {
        // GET with liveId. The result is a single LiveProductListBean, not a list type.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/products/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 抽奖 */
    public void getLotteryResult(Context context, int liveId, String noticeId, String shareUser, ActivityJsonCallback<LiveLotteryResultBean> callback) {
        // POST to live/lottery/draw/v1 with liveId as an int and noticeId and shareUser as
        // strings. The callback takes LiveLotteryResultBean. Remaining chances are read through
        // getLotteryChance on a separate path.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "live/lottery/draw/v1")
                .intParam("liveId", liveId)
                .param("noticeId", noticeId)
                .param("shareUser", shareUser)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询限时优惠券 */
    public void getLimitCoupon(Context context, int liveId, String couponId, ActivityJsonCallback<LiveLimitCouponBean> callback) {
        // GET with liveId and couponId to read one time-limited coupon. Taking the coupon is a
        // separate POST, getLimitCouponResult.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/limitCoupon/v1")
                .intParam("liveId", liveId)
                .param("couponId", couponId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 获取快捷提问列表 */
    public void getQuestionList(Context context, int liveId, ActivityJsonCallback<List<LiveQuestionBean>> callback) {
        // GET to live/questions/v1 with liveId, giving a list of LiveQuestionBean. Asking a
        // question goes through submitQuestion.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/questions/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 获取直播广告图片 */
    public void getAdvPictures(Context context, int id, ActivityJsonCallback<List<LiveAdvPictureBean>> callback) {
        // GET whose parameter is named id, not liveId. The callback takes a list of
        // LiveAdvPictureBean.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/advPictures/v1")
                .intParam("id", id)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 领取限时优惠券 */
    public void getLimitCouponResult(Context context, String couponId, ActivityJsonCallback<LiveLimitCouponResultBean> callback) {
        // POST with couponId only and no liveId. The callback takes LiveLimitCouponResultBean.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "live/limitCoupon/receive/v1")
                .param("couponId", couponId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 查询抽奖机会 */
    public void getLotteryChance(Context context, int liveId, ActivityJsonCallback<LiveLotteryChanceBean> callback) {
        // GET with liveId to live/lottery/chance/v1, yielding LiveLotteryChanceBean.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "live/lottery/chance/v1")
                .intParam("liveId", liveId)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /** 校验直播间消息：true when the text may be sent */
    public void checkStudio(Context context, String content, JsonResponseCallback<Boolean> callback) {
        // POST that sends the text as content. This is the only method here whose callback is a
        // JsonResponseCallback rather than an ActivityJsonCallback.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "live/checkMessage/v1")
                .param("content", content)
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
