/*
 * Holds an image path and link, read with Gson from a JSONObject's text; null or empty JSON gives
 * null.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

public class BgHomeModelBean {
    public String imagePath;
    public String link;

    public static BgHomeModelBean getBean(JSONObject json) {
        return BeanParser.bean(json, BgHomeModelBean.class);
    }
}
