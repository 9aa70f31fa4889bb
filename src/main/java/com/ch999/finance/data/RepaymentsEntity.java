package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The user's repayment due (finance/credit/repayments/v1).
 */
public class RepaymentsEntity implements Serializable {
    public String total;
    public String repayDate;
}
