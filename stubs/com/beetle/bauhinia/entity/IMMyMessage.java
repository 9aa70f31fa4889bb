// stand-in for the IM library's bean
package com.beetle.bauhinia.entity;

/**
 * A record of the IM service as the chat screen receives it.
 */
public class IMMyMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
