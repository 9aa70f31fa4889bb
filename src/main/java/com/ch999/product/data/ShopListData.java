package com.ch999.product.data;

import java.util.List;

/**
 * The store list of the stock dialog.
 */
public class ShopListData {
    public List<DetailNoCacheEntity.ShopStockBean.ShopListBean> list;
}
