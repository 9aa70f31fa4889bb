/*
 * Holds a title and link read from JSON text with Gson; null or empty text yields null.
 */
package com.ch999.home.model.bean;

public class HomeMyModelRepairBean {
    public String title;
    public String link;

    public static HomeMyModelRepairBean getBean(String json) {
        return BeanParser.bean(json, HomeMyModelRepairBean.class);
    }
}
