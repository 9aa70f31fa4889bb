/*
 * Holds title and link entries; getList reads an array with Gson and returns an empty list for
 * null.
 */
package com.ch999.home.model.bean;

import org.json.JSONArray;

import java.util.List;

public class OrderContent {
    public String title;
    public String link;

    public static List<OrderContent> getList(JSONArray array) {
        return BeanParser.list(array, OrderContent.class);
    }
}
