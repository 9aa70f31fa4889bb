/*
 * Holds an image path and link copied from a JSONObject. Null leaves both null; missing keys give
 * empty strings.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

public class HomeTopFloatBean {
    public String imagePath;
    public String link;

    public HomeTopFloatBean(JSONObject json) {
        if (json != null) {
            imagePath = json.optString("imagePath");
            link = json.optString("link");
        }
    }
}
