package com.ch999.user.model;

/**
 * Whether a phone's account is bound to a third-party account (user/checkBindByPhone).
 */
public class CheckBindPhoneResult {
    private boolean needVerify;

    public boolean isNeedVerify() {
        return needVerify;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }
}
