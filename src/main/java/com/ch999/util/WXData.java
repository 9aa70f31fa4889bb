/*
 * Plain holder of two text fields, headimgurl and nickname, each read and written only through its
 * getter and setter, with no checks.
 */
package com.ch999.util;

/**
 * A WeChat user's info (sns/userinfo).
 */
public class WXData {

    private String headimgurl;
    private String nickname;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
