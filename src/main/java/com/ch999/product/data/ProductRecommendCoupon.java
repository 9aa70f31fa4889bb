package com.ch999.product.data;

/**
 * The coupon recommended on the detail page.
 */
public class ProductRecommendCoupon {
    public String title;
    public String content;
    public String ruleCode;
}
