/*
 * Pairs a limit flag with a message text as plain bean fields with no checks, so the message stays
 * null until set, whatever the flag is.
 */
package com.ch999.user.model;

/**
 * The user's limit black list entry (user/getLimitBlackInfo/v1).
 */
public class UserBlackListBean {
    private boolean limit;
    private String message;

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
