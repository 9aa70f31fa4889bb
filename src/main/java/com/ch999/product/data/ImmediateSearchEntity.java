package com.ch999.product.data;

/**
 * Search page data; no caller reads its fields.
 */
public class ImmediateSearchEntity {
}
