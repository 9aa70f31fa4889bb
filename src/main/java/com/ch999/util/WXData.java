package com.ch999.util;

/**
 * A WeChat user's info (sns/userinfo).
 */
public class WXData {

    private String headimgurl;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
