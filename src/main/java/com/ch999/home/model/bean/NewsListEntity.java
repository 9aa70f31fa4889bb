/*
 * Holds a page of news records with its current page number and total, each behind a plain getter
 * and setter. The records are ToutiaoBean, the same title-and-link type the main screen logs for
 * headlines.
 */
package com.ch999.home.model.bean;

import java.util.List;

public class NewsListEntity {
    private List<ToutiaoBean> records;
    private int current;
    private int total;

    public List<ToutiaoBean> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<ToutiaoBean> records) {
        this.records = records;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
