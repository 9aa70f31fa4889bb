/*
 * The current bill; it is Serializable, so it can travel in an Intent.
 */
package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The current bill (finance/bill/current/v1).
 */
public class CurrentBillEntity implements Serializable {
    public String billDate;
    public String total;
    public String dueDate;
}
