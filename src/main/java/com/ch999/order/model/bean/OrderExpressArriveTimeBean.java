package com.ch999.order.model.bean;

/**
 * Plain holder of an arrive time and a description, both kept as strings.
 */
public class OrderExpressArriveTimeBean {
    public String arriveTime;
    public String desc;
}
