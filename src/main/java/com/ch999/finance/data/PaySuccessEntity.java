package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The result of a paid or advance-repaid finance order (finance/pay/activeInfo/v1, aheadInfo/v1).
 */
public class PaySuccessEntity implements Serializable {
    public String orderNo;
    public String amount;
    public String payTime;
}
