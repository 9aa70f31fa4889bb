package com.ch999.product.data;

/**
 * One barcode of the product; no caller reads its fields.
 */
public class ProductDetailBarCodeItem {
}
