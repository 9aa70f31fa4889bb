package com.ch999.product.data;

import android.text.TextUtils;

/**
 * The coupon banner under the main image. type 1 opens the coupon details, other types the link.
 */
public class ProDetailCouponAdBean {
    public int type;
    public String background;
    public String iconText;
    public String iconBgColor;
    public String desc;
    public String buttonText;
    public String buttonBgColor;
    public String link;

    /** True when there is nothing to show: no text and no background. */
    public boolean isDataEmpty() {
        return TextUtils.isEmpty(desc) && TextUtils.isEmpty(background);
    }
}
