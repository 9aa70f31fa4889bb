/*
 * Plain holder of an order's id, status, price, business, repair type, imei, ppid and remaining
 * time to pay.
 */
package com.ch999.order.model.bean;

public class NewOrderData {
    public String orderId;
    public String statusName;
    public String totalPrice;
    public String business;
    public String repairType;
    public String imei;
    public String ppid;
    /** Time left to pay, in milliseconds. */
    public long remainTime;
}
