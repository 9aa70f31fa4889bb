package com.ch999.jiujibase.data;

/**
 * The invoice chosen for an order; sent as a whole as the request body.
 */
public class CartConfirmInvoiceBean {
    public String subId;
    public String title;
    public String taxNo;
    public String email;
}
