package com.ch999.product.data;

/**
 * One display setting of the detail page; no caller reads its fields.
 */
public class ShowConfigBean {
}
