/*
 * Holds a title and link read with Gson; null or empty text gives null. The main screen logs it
 * when the welcome result carries one.
 */
package com.ch999.home.model.bean;

public class HomeOptimizeBean {
    public String title;
    public String link;

    public static HomeOptimizeBean getBean(String json) {
        return BeanParser.bean(json, HomeOptimizeBean.class);
    }
}
