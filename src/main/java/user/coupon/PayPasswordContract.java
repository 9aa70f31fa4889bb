package user.coupon;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;

/**
 * Groups the pay password view, model and remote interfaces.
 */
public interface PayPasswordContract {
    interface View{
        void bindModel(Model model);

        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showToast(String message);

        void showResult(Object object);

    }

    interface Model {
        /**
         * Takes the same verifyCode, oldPwd and newPwd as Remote.updatePayPassword, but without a
         * callback.
         */
        void updatePayPassword(Context context,String verifyCode, String oldPwd, String newPwd);

        void sendVerifyCode(Context context);
    }

    interface Remote {
        void sendVerifyCode(Context context, ActivityJsonCallback<String> callback);
        /**
         * The result arrives through a callback typed to String.
         */
        void updatePayPassword(Context context,String verifyCode, String oldPwd, String newPwd, ActivityJsonCallback<String> callback);

    }

}
