/*
 * Holds name and link entries; getList reads an array with Gson and gives an empty list for a null
 * array.
 */
package com.ch999.home.model.bean;

import org.json.JSONArray;

import java.util.List;

public class RecyclerMobileBean {
    public String name;
    public String link;

    public static List<RecyclerMobileBean> getList(JSONArray array) {
        return BeanParser.list(array, RecyclerMobileBean.class);
    }
}
