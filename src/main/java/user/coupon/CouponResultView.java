/*
 * Callback interface for coupon requests: each method receives one request's outcome wrapped in
 * BaseObserverData, typed to that request's bean. The outcomes are a checked coupon code,
 * member-exchange coupons, an added-coupon result, service, personal, recommended, union and
 * exchange coupon lists, union permission and share info.
 */
package user.coupon;

import com.ch999.jiujibase.aacBase.BaseAacView;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.ShareInfo;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MemberExchangeCouponBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.model.UnionCouponListBean;
import com.ch999.user.model.UnionPermissionData;

/**
 * 优惠券请求回调
 */
public interface CouponResultView extends BaseAacView {

    void onCouponCodeChecked(BaseObserverData<String> data);

    void onMemberExchangeCoupons(BaseObserverData<MemberExchangeCouponBean> data);

    void onCouponAdded(BaseObserverData<AddCouponResultBean> data);

    void onServiceCoupons(BaseObserverData<ServiceCouponBean> data);

    void onMyCoupons(BaseObserverData<MyCouponListBean> data);

    void onRecommendedCoupons(BaseObserverData<RecommendCouponBean> data);

    /**
     * Shares the String payload type with onCouponCodeChecked, so the two are told apart only by
     * which method is called.
     */
    void onCouponMessage(BaseObserverData<String> data);

    void onUnionCoupons(BaseObserverData<UnionCouponListBean> data);

    void onUnionPermission(BaseObserverData<UnionPermissionData> data);

    void onExchangeCoupons(BaseObserverData<ExchangeCouponListBean> data);

    void onShareInfo(BaseObserverData<ShareInfo> data);
}
