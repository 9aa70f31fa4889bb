/*
 * Plain holder of a name and a credit code, both kept as strings.
 */
package com.ch999.order.model.bean;

public class InvoiceCompanyInfoData {
    public String name;
    public String creditCode;
}
