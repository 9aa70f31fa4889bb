package com.ch999.product.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the rank floor: type 1 AI review, 2 rank, 3 label.
 */
public class ProDetailRankItemData implements MultiItemEntity {
    public int type;
    public String icon;
    public String text;
    public String link;

    @Override
    public int getItemType() {
        return type;
    }
}
