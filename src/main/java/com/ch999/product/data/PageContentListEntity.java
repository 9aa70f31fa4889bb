package com.ch999.product.data;

import com.ch999.jiujibase.data.AdBean;

import java.util.List;

/**
 * The contents of the second-hand home page.
 */
public class PageContentListEntity {
    private List<AdBean> list;

    public List<AdBean> getList() {
        return list;
    }

    public void setList(List<AdBean> list) {
        this.list = list;
    }
}
