/*
 * Holds a staff member's id, name, avatar and QR code link as plain accessor pairs with no logic.
 */
package com.ch999.jiujibase.data;

/**
 * A staff member's WeChat contact card.
 */
public class StaffWechatInfo {

    /**
     * An int here, unlike the String userId of CustomerServiceBean, so ids passed between the two
     * need conversion.
     */
    private int userId;
    private String name;
    private String avatar;
    private String qrCodeUrl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
