package com.ch999.product.data;

/**
 * The detail page's data that is never cached.
 */
public class DetailNoCacheEntity {

    public static class ShopStockBean {

        public static class ShopListBean {
        }
    }

    /** The price after discounts. */
    public static class DiscountAfterPriceBean {

        /** One term of the price: its text, price (or priceText to show) and operator symbol. */
        public static class DiscountInfoBean {
            public String text;
            public String price;
            public String priceText;
            public String symbol;
        }
    }
}
