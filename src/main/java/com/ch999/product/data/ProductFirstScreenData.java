package com.ch999.product.data;

/**
 * The first-screen reply; no caller reads its fields.
 */
public class ProductFirstScreenData {
}
