package com.ch999.product.data;

/**
 * The detail page's data that is never cached.
 */
public class DetailNoCacheEntity {

    public static class ShopStockBean {

        public static class ShopListBean {
        }
    }
}
