package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The repayment of one bill, by its id and bill date.
 */
public class RepaymentDetailEntity implements Serializable {
    public String id;
    public String billDateStr;
    public String amount;
    public String status;
}
