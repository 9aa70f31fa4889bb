package com.ch999.product.data;

/**
 * Staff mode: the switch reply; no caller reads its fields.
 */
public class ProDetailStaffModeBean {
}
