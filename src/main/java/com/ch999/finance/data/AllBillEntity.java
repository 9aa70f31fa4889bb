package com.ch999.finance.data;

import java.io.Serializable;

/**
 * One bill of the whole bill list (finance/bill/all/v1).
 */
public class AllBillEntity implements Serializable {
    public String billDate;
    public String amount;
    public String status;
}
