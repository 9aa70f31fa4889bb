package com.ch999.product.data;

/**
 * A top-level product category, and the commonly used child categories.
 */
public class ProductCategoryEntity {

    public static class ProductChildEntity {
    }
}
