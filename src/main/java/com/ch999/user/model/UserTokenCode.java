/*
 * Wraps a single token code string, which stays null until it is set.
 */
package com.ch999.user.model;

/**
 * The user's token code (member/getUserTokenCode/v3).
 */
public class UserTokenCode {
    private String tokenCode;

    public String getTokenCode() {
        return tokenCode;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }
}
