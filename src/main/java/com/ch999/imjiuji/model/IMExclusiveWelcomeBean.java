/*
 * Holds the welcome text that the chat screen passes to add.
 */
package com.ch999.imjiuji.model;

public class IMExclusiveWelcomeBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
