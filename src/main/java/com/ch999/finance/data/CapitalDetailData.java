package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The detail of one capital flow (finance/capital/detail/v1).
 */
public class CapitalDetailData implements Serializable {
    public String paymentOrderId;
    public String title;
    public String amount;
    public String balance;
    public String time;
    public String status;
}
