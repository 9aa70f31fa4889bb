package com.ch999.product.data;

import java.util.List;

/**
 * The rank floor of the detail page: its rows.
 */
public class ProDetailRankFloorData {
    public List<ProDetailRankItemData> list;
}
