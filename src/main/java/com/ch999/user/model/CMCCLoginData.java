/*
 * Holds the userId and signTicket that a one-click login token stands for; both are plain Strings
 * and stay null until set.
 */
package com.ch999.user.model;

/**
 * The account a one-click login token stands for (user/validToken/v2).
 */
public class CMCCLoginData {
    private String userId;
    private String signTicket;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignTicket() {
        return signTicket;
    }

    public void setSignTicket(String signTicket) {
        this.signTicket = signTicket;
    }
}
