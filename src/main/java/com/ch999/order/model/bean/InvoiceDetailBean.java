/*
 * Plain holder of an id, title, price and status name, all kept as strings.
 */
package com.ch999.order.model.bean;

public class InvoiceDetailBean {
    public String id;
    public String title;
    public String price;
    public String statusName;
}
