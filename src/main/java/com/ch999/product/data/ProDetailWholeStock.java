package com.ch999.product.data;

/**
 * Staff mode: the whole-stock reply; no caller reads its fields.
 */
public class ProDetailWholeStock {
}
