package com.ch999.product.data;

/**
 * A hot-selling product of a category; no caller reads its fields.
 */
public class ProductCategoryHotSaleEntity {
}
