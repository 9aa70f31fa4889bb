/*
 * Holds one app link string behind a plain getter and setter.
 */
package com.ch999.home.model.bean;

public class DeepLinkBean {
    private String appLink;

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }
}
