package com.ch999.product.data;

/**
 * A row of the local search history: the key and when it was searched (milliseconds, as text).
 */
public class ProductSearchHistoryEntity {
    private String searchKey;
    private String searchTime;

    public ProductSearchHistoryEntity() {
    }

    public ProductSearchHistoryEntity(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }
}
