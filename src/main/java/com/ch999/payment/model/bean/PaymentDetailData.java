package com.ch999.payment.model.bean;

/**
 * Reply bean of the payment requests; the presenter passes it on as a whole.
 */
public class PaymentDetailData {
}
