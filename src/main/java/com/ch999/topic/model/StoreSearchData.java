package com.ch999.topic.model;

import java.util.List;

public class StoreSearchData {
    private List<StoreData2> list;

    public List<StoreData2> getList() {
        return list;
    }

    public void setList(List<StoreData2> list) {
        this.list = list;
    }
}
