package user.coupon;

import android.content.Context;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.ShareInfo;
import com.ch999.jiujibase.request.CouponRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MemberExchangeCouponBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.model.UnionCouponListBean;
import com.ch999.user.model.UnionPermissionData;
import com.ch999.user.request.CouponApi;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Coupon centre: runs the CouponApi requests and hands each reply to its CouponResultView method.
 */
public class CouponCentrePresenter {

    interface Delivery<T> {
        void deliver(BaseObserverData<T> data);
    }

    private final Context context;
    private final CouponResultView view;
    private final CouponApi api = new CouponApi();

    public CouponCentrePresenter(Context context, CouponResultView view) {
        this.context = context;
        this.view = view;
    }

    /** Union permission, union coupons, my coupons, prize codes, member, service and recommended coupons. */
    public void loadAll() {
        api.checkUnionPermission(context, callback(UnionPermissionData.class, view::onUnionPermission));
        api.fetchUnionCoupons(context, callback(UnionCouponListBean.class, view::onUnionCoupons));
        api.fetchMyCoupons(context, callback(MyCouponListBean.class, view::onMyCoupons));
        api.fetchPrizeCodeList(context, callback(ExchangeCouponListBean.class, view::onExchangeCoupons));
        api.fetchMemberCouponList(context, callback(MemberExchangeCouponBean.class, view::onMemberExchangeCoupons));
        api.fetchServiceCoupons(context, callback(ServiceCouponBean.class, view::onServiceCoupons));
        api.fetchRecommendCoupons(context, callback(RecommendCouponBean.class, view::onRecommendedCoupons));
    }

    public void addPrizeCode(String code) {
        api.addPrizeCode(context, code, callback(AddCouponResultBean.class, view::onCouponAdded));
    }

    /** Gives the number card away; the reply is what it is shared with. */
    public void giveNumberCard(String cardId) {
        new CouponRequest().giveNumberCard(context, cardId, callback(ShareInfo.class, view::onShareInfo));
    }

    /** A coupon exchanged by rule (ruleCode set) is cancelled as an exchange, any other as a member coupon. */
    public void cancelExchange(MyCouponListBean.ListBean.IntegralCoupon coupon) {
        if (coupon.getRuleCode() != null && !coupon.getRuleCode().isEmpty()) {
            api.cancelExchangeCoupon(context, coupon, callback(String.class, view::onCouponMessage));
        } else {
            api.cancelMemberCoupon(context, coupon, callback(String.class, view::onCouponMessage));
        }
    }

    /** The reply is read as the given bean (the callback here is generic, so it cannot tell). */
    private <T> ActivityJsonCallback<T> callback(Class<T> bean, Delivery<T> delivery) {
        HttpCallback<T> serializer = new HttpCallback<T>() {
            @Override
            public Object serialize(String data, Type type) {
                return super.serialize(data, bean);
            }
        };
        return new ActivityJsonCallback<T>(context, serializer) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String extra, String msg, int id) {
                delivery.deliver(BaseObserverData.obtainSuccData((T) data, msg, extra, id));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                delivery.deliver(BaseObserverData.obtainFailData(e.getMessage()));
            }
        };
    }
}
