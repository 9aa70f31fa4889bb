/*
 * Holds title and link entries; getList reads an array with Gson, giving an empty list for null.
 */
package com.ch999.home.model.bean;

import org.json.JSONArray;

import java.util.List;

public class TabbarBean {
    public String title;
    public String link;

    public static List<TabbarBean> getList(JSONArray array) {
        return BeanParser.list(array, TabbarBean.class);
    }
}
