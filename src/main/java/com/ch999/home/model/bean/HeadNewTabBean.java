/*
 * Holds the news tab request: category ids and a current page. The main screen sets cateIds from
 * its extras and passes this same instance to each news load.
 */
package com.ch999.home.model.bean;

public class HeadNewTabBean {
    private String cateIds;
    private int current;

    public String getCateIds() {
        return cateIds;
    }

    public void setCateIds(String cateIds) {
        this.cateIds = cateIds;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
