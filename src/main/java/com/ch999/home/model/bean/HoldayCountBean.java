/*
 * Holds a title and count from a JSONObject. Null leaves null and 0; missing keys give an empty
 * title or 0.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

public class HoldayCountBean {
    public String title;
    public int count;

    public HoldayCountBean(JSONObject json) {
        if (json != null) {
            title = json.optString("title");
            count = json.optInt("count");
        }
    }
}
