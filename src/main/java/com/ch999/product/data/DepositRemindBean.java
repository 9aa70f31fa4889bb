package com.ch999.product.data;

/**
 * The deposit-reminder reply: its message and the phone the reminder goes to.
 */
public class DepositRemindBean {
    public String msg;
    public String phone;
}
