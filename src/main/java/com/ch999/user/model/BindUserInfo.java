/*
 * Holds one flag per third-party account. Each flag stays false until it is set, so a missing
 * value reads as not bound.
 */
package com.ch999.user.model;

/**
 * The third-party accounts bound to the user (user/checkUserBindInfo/v1).
 */
public class BindUserInfo {
    private boolean weixin;
    private boolean qq;

    public boolean isWeixin() {
        return weixin;
    }

    public void setWeixin(boolean weixin) {
        this.weixin = weixin;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }
}
