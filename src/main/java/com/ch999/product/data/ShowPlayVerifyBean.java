package com.ch999.product.data;

/**
 * The answer to a demo phone (show-play) verification.
 */
public class ShowPlayVerifyBean {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
