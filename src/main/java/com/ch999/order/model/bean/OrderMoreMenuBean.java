package com.ch999.order.model.bean;

/**
 * A title and a link; MyOrderActivity prints each pair on its own line.
 */
public class OrderMoreMenuBean {
    public String title;
    public String link;
}
