/*
 * Wraps a list of ShopdetailData.CommentBean; StoreDetailActivity prints mobile and des of each
 * row and prints nothing for a null list.
 */
package com.ch999.topic.model;

import java.util.List;

public class ShopPicCommentsBean {
    private List<ShopdetailData.CommentBean> list;

    public List<ShopdetailData.CommentBean> getList() {
        return list;
    }

    public void setList(List<ShopdetailData.CommentBean> list) {
        this.list = list;
    }
}
