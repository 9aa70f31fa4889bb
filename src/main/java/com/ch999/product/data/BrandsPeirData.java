/*
 * Holds a list of brands, each with an id, a name and an int count of points, through plain
 * getters and setters that do no checks.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * Brands with repair points.
 */
public class BrandsPeirData {
    /**
     * Null until setBrands runs; the list reference is stored and returned as is, so edits made
     * through either side are shared.
     */
    private List<BrandBean> brands;

    public List<BrandBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandBean> brands) {
        this.brands = brands;
    }

    /** A brand with repair points. */
    public static class BrandBean {
        private String id;
        private String name;
        /**
         * Stays 0 when never set.
         */
        private int pointCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPointCount() {
            return pointCount;
        }

        public void setPointCount(int pointCount) {
            this.pointCount = pointCount;
        }
    }
}
