package com.ch999.finance.data;

import java.io.Serializable;

/**
 * One capital flow of the list (finance/capital/list/v1).
 */
public class CapitalData implements Serializable {
    public String paymentOrderId;
    public String title;
    public String amount;
    public String time;
}
