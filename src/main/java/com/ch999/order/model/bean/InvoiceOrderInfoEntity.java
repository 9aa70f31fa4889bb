/*
 * Plain holder of a sub id, product name and invoice price, all kept as strings.
 */
package com.ch999.order.model.bean;

public class InvoiceOrderInfoEntity {
    public String subId;
    public String productName;
    public String invoicePrice;
}
