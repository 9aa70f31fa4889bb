/*
 * Describes one row by a title, a link and an int action code; the bean only stores them, and an
 * action that is never set reads as 0.
 */
package com.ch999.user.model;

/**
 * An extra row of the settings page.
 */
public class UserSettingData {

    private String title;
    private String link;
    private int action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
