/*
 * Holds a title and link read with Gson from JSON text; null or empty text gives null.
 */
package com.ch999.home.model.bean;

public class HomeCommentsBean {
    public String title;
    public String link;

    public static HomeCommentsBean getBean(String json) {
        return BeanParser.bean(json, HomeCommentsBean.class);
    }
}
