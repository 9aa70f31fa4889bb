package com.ch999.product.data;

import java.util.List;

/**
 * The detail page's data that is never cached.
 */
public class DetailNoCacheEntity {
    public DiscountAfterPriceBean discountAfterPrice;
    public ShopStockBean shopStock;
    public BrandServiceBoBean brandServiceBo;
    public MaintainStationBean maintainStation;

    public static class ShopStockBean {

        public List<ShopListBean> shopList;

        /** A store: its id, name and stock text. */
        public static class ShopListBean {
            public String id;
            public String name;
            public String stockText;
        }
    }

    /** The price after discounts. */
    public static class DiscountAfterPriceBean {
        public List<DiscountInfoBean> discountInfo;

        /** One term of the price: its text, price (or priceText to show) and operator symbol. */
        public static class DiscountInfoBean {
            public String text;
            public String price;
            public String priceText;
            public String symbol;
        }
    }

    /** The brand's own service point. */
    public static class BrandServiceBoBean {
        public String name;
        public String url;
        public String maintenanceLink;
        public String moreStationLink;
    }

    /** A repair station near the member; realPosition is "lat,lng", position the address. */
    public static class MaintainStationBean {
        public int id;
        public String name;
        public String position;
        public String realPosition;
        public String businessStatus;
        public String openTime;
        public String distance;
        public String phone;
        public String backupPhone;
        public String goHere;
        public String moreStationLink;
    }
}
