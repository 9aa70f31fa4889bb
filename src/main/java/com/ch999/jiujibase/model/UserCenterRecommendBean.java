/*
 * Same shape as RecommendProductBean (title, paging numbers and a product list) but a class of its
 * own; its items are RecommendProductBean.Product, so both pages share one product type.
 */
package com.ch999.jiujibase.model;

import java.util.List;

/**
 * A page of products recommended in the member centre.
 */
public class UserCenterRecommendBean {

    private String title;
    private int currentPage;
    private int totalPage;
    /**
     * Null until set; the page numbers read 0 when absent.
     */
    private List<RecommendProductBean.Product> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<RecommendProductBean.Product> getList() {
        return list;
    }

    public void setList(List<RecommendProductBean.Product> list) {
        this.list = list;
    }
}
