/*
 * Holds a title and content pair; StoreServiceActivity prints both from a form result, and
 * StoreDetailActivity reads one from the data field of a JSON string.
 */
package com.ch999.topic.model;

public class FrameData {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
