package com.ch999.product.data;

/**
 * One barcode of the product: the spec name and its code.
 */
public class ProductDetailBarCodeItem {
    public String name;
    public String barcode;
}
