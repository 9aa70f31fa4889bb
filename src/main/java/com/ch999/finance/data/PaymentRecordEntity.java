/*
 * One payment record; it is Serializable, so it can travel in an Intent.
 */
package com.ch999.finance.data;

import java.io.Serializable;

/**
 * One payment record (finance/payment/records/v1).
 */
public class PaymentRecordEntity implements Serializable {
    public String payId;
    public String amount;
    public String payTime;
}
