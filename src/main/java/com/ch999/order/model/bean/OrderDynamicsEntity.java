package com.ch999.order.model.bean;

/**
 * Plain holder of a title, content and time, all kept as strings.
 */
public class OrderDynamicsEntity {
    public String title;
    public String content;
    public String time;
}
