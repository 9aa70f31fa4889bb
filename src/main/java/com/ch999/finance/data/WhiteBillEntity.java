package com.ch999.finance.data;

import java.io.Serializable;

/**
 * One bill of the credit bill list.
 */
public class WhiteBillEntity implements Serializable {
    public String billDate;
    public String amount;
    public String status;
}
