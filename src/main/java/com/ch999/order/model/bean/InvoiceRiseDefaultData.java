package com.ch999.order.model.bean;

/**
 * Plain holder of an int id, plus name, credit code and receive email strings.
 */
public class InvoiceRiseDefaultData {
    public int id;
    public String name;
    public String creditCode;
    public String receiveEmail;
}
