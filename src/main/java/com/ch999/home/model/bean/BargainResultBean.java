/*
 * Holds a status flag and a link, readable through getters only.
 */
package com.ch999.home.model.bean;

public class BargainResultBean {
    private boolean status;
    private String link;

    public boolean isStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }
}
