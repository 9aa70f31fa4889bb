package com.ch999.jiujibase.model;

import java.util.List;

/**
 * The coupons an order may use.
 */
public class CouponBean {
    public List<ListBean> list;

    /** One coupon of the list. */
    public static class ListBean {
        public String code;
        public String title;
        public String price;
    }
}
