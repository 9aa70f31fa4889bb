package com.ch999.finance.data;

import java.io.Serializable;

/**
 * One order repaid within a bill.
 */
public class RepaymentSubsidiaryEntity implements Serializable {
    public String orderNo;
    public String amount;
    public String repayDate;
}
