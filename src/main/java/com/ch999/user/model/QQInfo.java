package com.ch999.user.model;

/**
 * A QQ user's simple info (graph.qq.com user/get_simple_userinfo).
 */
public class QQInfo {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
