/*
 * Declares three view callback interfaces for phone checks, password flows and account binding.
 * PasswordView and BindView extend ResultCallback, so implementers must also provide its methods;
 * PhoneCheckView stands alone and reports through onCheckSuccess, onCheckResult or onCheckError.
 */
package com.ch999.user.request;

import android.os.Bundle;

import com.ch999.baseres.ResultCallback;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.util.UserData;

public class UserContracts {
    public interface PhoneCheckView {
        void showMessage(String string);
        void dismissLoading();
        void showHint(String string);
        void onCheckSuccess(Object object);
        void onCheckResult(boolean needVerify, CheckBindPhoneResult result);
        void onCheckError(String msg);
    }

    public interface PasswordView extends ResultCallback {
        void showMessage(String string);
        void dismissLoading();
        void showHint(String string);
        void onVerifyCode(String smsCode, int lastInputTime);
        void onUserData(UserData userData);
        void onLoginSuccess(Object string, Bundle bundle);
    }

    public interface BindView extends ResultCallback {
        void onBindSuccess(Object object);
        void onBindFailure(Object object);
    }

}
