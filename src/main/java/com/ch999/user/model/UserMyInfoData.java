/*
 * Holds a nickname and a mobile number as plain fields with no validation or formatting; a field
 * that is never set reads as null.
 */
package com.ch999.user.model;

/**
 * The user's profile (user/getMyInfo/v1).
 */
public class UserMyInfoData {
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
