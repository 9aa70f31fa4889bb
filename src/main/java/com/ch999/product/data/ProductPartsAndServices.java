package com.ch999.product.data;

/**
 * The product's parts and services; no caller reads its fields.
 */
public class ProductPartsAndServices {
}
