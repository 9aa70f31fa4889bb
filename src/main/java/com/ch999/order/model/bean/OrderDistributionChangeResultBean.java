package com.ch999.order.model.bean;

/**
 * Plain holder of the resulting address and a message, both kept as strings.
 */
public class OrderDistributionChangeResultBean {
    public String address;
    public String message;
}
