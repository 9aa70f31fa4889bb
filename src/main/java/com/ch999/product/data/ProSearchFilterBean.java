/*
 * Bundles the filters of one product search, but only searchType and shopId have setters, so the
 * other five fields can only be read through this class and stay at their defaults (null, or false
 * for inStock) unless filled by something other than its methods.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * The filters sent with a product search.
 */
public class ProSearchFilterBean {
    private String ppid;
    /**
     * The getter returns this list itself, which may be null.
     */
    private List<String> hspid;
    private String cityId;
    private String stockId;
    private boolean inStock;
    private String searchType;
    private String shopId;

    public String getPpid() {
        return ppid;
    }

    public List<String> getHspid() {
        return hspid;
    }

    public String getCityId() {
        return cityId;
    }

    public String getStockId() {
        return stockId;
    }

    public boolean getInStock() {
        return inStock;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
