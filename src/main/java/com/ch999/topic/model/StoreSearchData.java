/*
 * Store search result list; StoreFinderActivity prints store names only when this list is
 * non-null.
 */
package com.ch999.topic.model;

import java.util.List;

public class StoreSearchData {
    private List<StoreData> list;

    public List<StoreData> getList() {
        return list;
    }

    public void setList(List<StoreData> list) {
        this.list = list;
    }
}
