package com.ch999.product.data;

/**
 * A product's price trend; no caller reads its fields.
 */
public class ProductPriceTrendEntity {
}
