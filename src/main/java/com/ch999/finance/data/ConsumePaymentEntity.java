package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The payment made for a consume order (finance/consume/pay/v1).
 */
public class ConsumePaymentEntity implements Serializable {
    public String payId;
    public String orderNo;
    public String payment;
}
