package com.ch999.payment.model.bean;

import java.util.List;

/**
 * The amount to pay and the ways to pay it.
 */
public class PaymentDetailData {
    public String price;
    public List<PayMethod> payments;

    /**
     * One way to pay; getPayUrl takes its code and channel.
     */
    public static class PayMethod {
        public String name;
        public String payTypeCode;
        public int channelConfigId;
        public boolean unionPay;
    }
}
