package com.ch999.product.data;

/**
 * Demo phone (show-play) data; no caller reads its fields.
 */
public class GoodsInfoApp {
}
