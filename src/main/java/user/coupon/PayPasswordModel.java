/*
 * Drives the pay password screen. The constructor registers this model with its view, and each
 * call goes to PayPasswordApi with a callback that reports back to the view. Only the update shows
 * and hides the loading indicator, and both calls report an error's message through showMessage.
 */
package user.coupon;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.user.request.PayPasswordApi;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * Pay password: sendVerifyCode sends the verify code and updatePayPassword(verify code,
 * old password, new password) updates the pay password.
 */
public class PayPasswordModel implements PayPasswordContract.Model {

    private final PayPasswordContract.View view;
    private final PayPasswordContract.Remote remote = new PayPasswordApi();

    public PayPasswordModel(PayPasswordContract.View view) {
        this.view = view;
        // By this point both fields are set, because the field initializer runs before the
        // constructor body, so the view can call back into the model at once.
        view.bindModel(this);
    }

    @Override
    public void updatePayPassword(Context context, String verifyCode, String oldPwd, String newPwd) {
        view.showLoading();
        remote.updatePayPassword(context, verifyCode, oldPwd, newPwd, new ActivityJsonCallback<String>(context, new HttpCallback<String>()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                // Loading is hidden on both the success and the error path, so a finished request
                // never leaves the indicator showing.
                view.hideLoading();
                // The reply data is handed over as it arrives, without conversion.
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
    public void sendVerifyCode(Context context) {
        remote.sendVerifyCode(context, new ActivityJsonCallback<String>(context, new HttpCallback<String>()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                // The reply data is not read; any success only shows this fixed toast.
                view.showToast("验证码已发送");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showMessage(e.getMessage());
            }
        });
    }
}
