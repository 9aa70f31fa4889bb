/*
 * Holds name and label pairs; getList reads an array with Gson and gives an empty list for null.
 */
package com.ch999.home.model.bean;

import org.json.JSONArray;

import java.util.List;

public class HomeLabelBean {
    public String name;
    public String label;

    public static List<HomeLabelBean> getList(JSONArray array) {
        return BeanParser.list(array, HomeLabelBean.class);
    }
}
