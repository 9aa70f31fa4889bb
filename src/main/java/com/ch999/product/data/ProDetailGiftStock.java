package com.ch999.product.data;

/**
 * Staff mode: one gift's stock; no caller reads its fields.
 */
public class ProDetailGiftStock {
}
