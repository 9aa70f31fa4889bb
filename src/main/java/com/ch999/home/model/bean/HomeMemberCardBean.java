/*
 * Holds a title and link, which parseJson reads with Gson; null or empty text gives null.
 */
package com.ch999.home.model.bean;

public class HomeMemberCardBean {
    public String title;
    public String link;

    public static HomeMemberCardBean parseJson(String json) {
        return BeanParser.bean(json, HomeMemberCardBean.class);
    }
}
