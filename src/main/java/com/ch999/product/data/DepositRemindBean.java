package com.ch999.product.data;

/**
 * The deposit-reminder reply; no caller reads its fields.
 */
public class DepositRemindBean {
}
