package com.ch999.jiujibase.data;

/**
 * One SKU of a product; no caller reads its fields.
 */
public class ProductSkusBean {
}
