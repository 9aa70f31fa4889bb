/*
 * Entries of style 29 and 34 floors, each with a name, a link and a coupon-floor flag. getList
 * reads them with Gson and gives an empty list for a null array.
 */
package com.ch999.home.model.bean;

import org.json.JSONArray;

import java.util.List;

public class HomeMyModeNewBean {
    public String name;
    public String link;
    private boolean showCouponFloor;

    public boolean isShowCouponFloor() {
        return showCouponFloor;
    }

    public void setShowCouponFloor(boolean showCouponFloor) {
        this.showCouponFloor = showCouponFloor;
    }

    public static List<HomeMyModeNewBean> getList(JSONArray array) {
        return BeanParser.list(array, HomeMyModeNewBean.class);
    }
}
