package com.ch999.product.data;

/**
 * Brands with repair points; no caller reads its fields.
 */
public class BrandsPeirData {
}
