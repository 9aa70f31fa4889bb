/*
 * Turns home floor JSON into HomeStyleBean objects, one per floor object, choosing by style how
 * the floor's content array is read. getBeans walks the array and joins what getBean returns for
 * each entry. getBean copies the floor's fields and fills object with the parsed content list.
 */
package com.ch999.home.model.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One home floor: its style (the floor's "type") and its content, read into the bean list that style's
 * holder shows.
 */
public class HomeStyleBean {
    /** The grouping floor (GroupingHolder). */
    public static final int STYLE_GROUPING = 1120;
    /** The new-user discount floor (HomeNewUserDiscount, a style-20 floor). */
    public static final int STYLE_NEW_USER_DISCOUNT = 20;

    public String id;
    public int style;
    public String floorStyleId;
    public String title;
    public boolean hasInterval;
    public String backgroundPicture;
    public String backgroundColor;
    public Object object;

    public static List<HomeStyleBean> getBeans(Context context, JSONArray floors, boolean isHome) {
        List<HomeStyleBean> beans = new ArrayList<>();
        // A null floors array gives an empty list. Entries that are not objects read as null and
        // add nothing. Example: [floorA, 3, floorB] gives two beans.
        for (int i = 0; floors != null && i < floors.length(); i++) {
            beans.addAll(getBean(context, floors.optJSONObject(i), isHome));
        }
        return beans;
    }

    public static List<HomeStyleBean> getBean(Context context, JSONObject floor, boolean isHome) {
        List<HomeStyleBean> beans = new ArrayList<>();
        if (floor == null) {
            return beans;
        }
        HomeStyleBean bean = new HomeStyleBean();
        bean.id = floor.optString("id");
        // A missing type reads as 0 and takes the default product-list branch.
        bean.style = floor.optInt("type");
        bean.floorStyleId = floor.optString("floorStyleId");
        bean.title = floor.optString("title");
        bean.hasInterval = floor.optBoolean("hasInterval");
        bean.backgroundPicture = floor.optString("backgroundPicture");
        bean.backgroundColor = floor.optString("backgroundColor");
        JSONArray content = floor.optJSONArray("content");
        // Style 1120 is read as GroupingFloorBean via Gson, 29 or 34 as HomeMyModeNewBean, and
        // every other style as CommonProductBean. A missing content array gives an empty list in
        // each branch.
        if (bean.style == STYLE_GROUPING) {
            bean.object = BeanParser.list(content, GroupingFloorBean.class);
        } else if (bean.style == 29 || bean.style == 34) {
            bean.object = HomeMyModeNewBean.getList(content);
        } else {
            bean.object = CommonProductBean.getList(content);
        }
        beans.add(bean);
        return beans;
    }
}
