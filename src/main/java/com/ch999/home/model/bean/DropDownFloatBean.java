/*
 * Holds an image path and link read with Gson from a JSONObject's text; null or empty text gives
 * null.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

public class DropDownFloatBean {
    public String imagePath;
    public String link;

    public static DropDownFloatBean getBean(JSONObject json) {
        return BeanParser.bean(json, DropDownFloatBean.class);
    }
}
