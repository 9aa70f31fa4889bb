package com.ch999.user.model;

/**
 * The outcome of binding or unbinding a third-party account (user/userBindManage/v2).
 */
public class UserBindManageData {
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
