package com.ch999.user.model;

/**
 * Whether the user may buy the iPhone VIP (iphoneVip/buyVipStatus/v2).
 */
public class IphoneVipStatusBean {
    private boolean canBuy;
    private String message;

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
