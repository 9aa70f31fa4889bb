/*
 * Declares view callbacks for registration, SMS verification and password reset. Each interface
 * has its own showError with one signature, so a class implementing several of them provides a
 * single showError for all.
 */
package com.ch999.user.request;

import com.ch999.util.NewUserData;

public class UserViewContracts {
    public interface RegisterView {
        // 当获取到用户数据时调用
        void onRegisterSuccess(NewUserData userData);
        // 显示提示信息
        void showHint(String message);
        // 显示错误信息
        void showError(String errorMessage);
    }

    public interface VerifyView {
        // 验证短信成功时调用
        void onVerifySuccess();
        // 验证短信完成时调用
        void onVerifyComplete();
        // 显示错误信息
        void showError(String errorMessage);
    }

    public interface ForgotPasswordView {
        // 重置密码完成时调用
        void onResetComplete();
        // 重置密码成功时调用
        void onResetSuccess(Object result);
        // 显示提示信息
        void showHint(String message);
        // 显示错误信息
        void showError(String errorMessage);
    }
}
