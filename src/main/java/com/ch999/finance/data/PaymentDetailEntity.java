package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The detail of one payment (finance/payment/detail/v1).
 */
public class PaymentDetailEntity implements Serializable {
    public String payId;
    public String orderNo;
    public String amount;
    public String payTime;
    public String status;
}
