package com.ch999.product.data;

/**
 * The floors of the detail page.
 */
public enum ProDetailFloorType {
    FLOOR_WATERFALL(1),
    FLOOR_RANK(2),
    FLOOR_INSTALLMENT(3),
    FLOOR_MAIN_IMG_AD(4),
    FLOOR_COUPON_AD(5);

    public final int value;

    ProDetailFloorType(int value) {
        this.value = value;
    }
}
