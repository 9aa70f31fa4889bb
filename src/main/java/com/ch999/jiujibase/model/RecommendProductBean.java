/*
 * Holds one page of a recommendation list: a title, paging numbers and that page's products, each
 * a nested Product; UserCenterRecommendBean reuses the same Product type.
 */
package com.ch999.jiujibase.model;

import java.util.List;

/**
 * A page of recommended products.
 */
public class RecommendProductBean {

    private String title;
    /**
     * Both page numbers are ints that read 0 when absent; with currentPage 2 and totalPage 5,
     * three pages are left after this one.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<Product> list;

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

    public List<Product> getList() {
        return list;
    }

    public void setList(List<Product> list) {
        this.list = list;
    }

    public static class Product {

        private int ppid;
        private String name;
        private String imagePath;
        /**
         * Price is text as sent, so any arithmetic on it needs parsing, with non-numeric input
         * handled.
         */
        private String price;
        private String link;

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
