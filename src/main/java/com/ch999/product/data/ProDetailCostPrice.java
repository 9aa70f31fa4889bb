package com.ch999.product.data;

/**
 * Staff mode: the cost-price reply; no caller reads its fields.
 */
public class ProDetailCostPrice {
}
