package com.ch999.order.model.bean;

/**
 * Plain holder of an int id and kind, plus name and credit code strings.
 */
public class InvoiceRiseData {
    public int id;
    public String name;
    public String creditCode;
    public int kind;
}
