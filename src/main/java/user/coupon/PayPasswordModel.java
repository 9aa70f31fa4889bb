package user.coupon;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.user.request.PayPasswordApi;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * Pay password through the coupon contract: requestCouponList sends the verify code and
 * requestCoupon(verify code, old password, new password) updates the pay password.
 */
public class PayPasswordModel implements CouponContract.CouponModel {

    private final CouponContract.CouponView view;
    private final CouponContract.CouponRemote remote = new PayPasswordApi();

    public PayPasswordModel(CouponContract.CouponView view) {
        this.view = view;
        view.bindModel(this);
    }

    @Override
    public void requestCoupon(Context context, String mobile, String type, String couponNo) {
        view.showLoading();
        remote.submitCoupon(context, mobile, type, couponNo, new ActivityJsonCallback<String>(context, new HttpCallback<String>()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                view.hideLoading();
                view.showResult(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void requestCouponList(Context context) {
        remote.fetchCoupons(context, new ActivityJsonCallback<String>(context, new HttpCallback<String>()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                view.showToast("验证码已发送");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showMessage(e.getMessage());
            }
        });
    }
}
