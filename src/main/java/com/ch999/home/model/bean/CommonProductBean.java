/*
 * Holds one product or picture entry of a floor, copied field by field from org.json; getList
 * turns an array into these beans.
 */
package com.ch999.home.model.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A product or picture entry of a home floor.
 */
public class CommonProductBean {
    public String title;
    public String imagePath;
    public String description;
    public String link;
    public boolean canShowFirstOrder;

    /**
     * A null object leaves every field null or false; missing keys read as empty strings or false.
     */
    public CommonProductBean(JSONObject json) {
        if (json != null) {
            title = json.optString("title");
            imagePath = json.optString("imagePath");
            description = json.optString("description");
            link = json.optString("link");
            canShowFirstOrder = json.optBoolean("canShowFirstOrder");
        }
    }

    public static List<CommonProductBean> getList(JSONArray array) {
        List<CommonProductBean> list = new ArrayList<>();
        // A null array gives an empty list. An entry that is not an object still adds a bean with
        // null fields, so the list is as long as the array.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new CommonProductBean(array.optJSONObject(i)));
        }
        return list;
    }
}
