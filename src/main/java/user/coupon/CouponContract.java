package user.coupon;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;

/**
 * Groups the coupon view, model and remote interfaces.
 */
public interface CouponContract {
    interface CouponView{
        void bindModel(CouponModel couponModel);

        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showToast(String message);

        void showResult(Object object);

    }

    interface CouponModel {
        /**
         * Takes the same mobile, type and couponNo as CouponRemote.submitCoupon, but without a
         * callback.
         */
        void requestCoupon(Context context,String mobile, String type, String couponNo);

        void requestCouponList(Context context);
    }

    interface CouponRemote {
        void fetchCoupons(Context context, ActivityJsonCallback<String> couponCallback);
        /**
         * The result arrives through a callback typed to String.
         */
        void submitCoupon(Context context,String mobile, String type, String couponNo, ActivityJsonCallback<String> couponCallback);

    }

}
