package com.ch999.jiujibase.data;

/**
 * The in-store coupon taken (giftsInStore/getInStoreCoupon/v1).
 */
public class GetInStoreCouponResult {
    public String name;
    public String price;
}
