package com.ch999.user.model;

/**
 * The last signed-in account, offered for signing in again (user/reLoginInfo/v1).
 */
public class ReLoginInfo {
    private String nickName;
    private String mobile;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
