package com.ch999.live.bean;

/**
 * A notice (preview or lottery) of a live session.
 */
public class LiveNoticeBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
