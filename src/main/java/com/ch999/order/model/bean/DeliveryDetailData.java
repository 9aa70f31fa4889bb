package com.ch999.order.model.bean;

/**
 * Plain holder of three strings: express company, express number and status name.
 */
public class DeliveryDetailData {
    public String expressCompany;
    public String expressNumber;
    public String statusName;
}
