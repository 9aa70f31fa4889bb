/*
 * Holds a dialog's title and a confirm link, both text that stays null until set.
 */
package com.ch999.jiujibase.model;

public class DialogBean {
    private String title;
    private String confirmLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConfirmLink() {
        return confirmLink;
    }

    public void setConfirmLink(String confirmLink) {
        this.confirmLink = confirmLink;
    }
}
