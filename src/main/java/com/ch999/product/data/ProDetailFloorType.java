package com.ch999.product.data;

/**
 * The floors of the detail page.
 */
public enum ProDetailFloorType {
    FLOOR_WATERFALL(1);

    public final int value;

    ProDetailFloorType(int value) {
        this.value = value;
    }
}
