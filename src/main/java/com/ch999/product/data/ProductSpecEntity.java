package com.ch999.product.data;

/**
 * The reply to a spec change; no caller reads its fields.
 */
public class ProductSpecEntity {
}
