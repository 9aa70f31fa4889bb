package com.ch999.payment.model.bean;

/**
 * The order a friend is asked to pay for.
 */
public class PayShowInfoBean {
    public String productName;
    public String price;
    public String nickName;
}
