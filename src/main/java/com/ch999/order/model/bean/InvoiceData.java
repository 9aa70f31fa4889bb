/*
 * Plain holder of an id, title, price and creation time, all kept as strings.
 */
package com.ch999.order.model.bean;

public class InvoiceData {
    public String id;
    public String title;
    public String price;
    public String createTime;
}
