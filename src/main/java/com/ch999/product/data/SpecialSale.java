package com.ch999.product.data;

/**
 * The category page's special sale; no caller reads its fields.
 */
public class SpecialSale {
}
