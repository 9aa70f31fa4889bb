/*
 * Holds a title and link read with Gson from a JSONObject's text; null or empty JSON gives null.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

public class MyBargainModelBean {
    public String title;
    public String link;

    public static MyBargainModelBean getBean(JSONObject json) {
        return BeanParser.bean(json, MyBargainModelBean.class);
    }
}
