package com.ch999.order.model.bean;

/**
 * A staff member's refreshed WeChat QR code.
 */
public class WeChatRefreshResultBean {

    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
