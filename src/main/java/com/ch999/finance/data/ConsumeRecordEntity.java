/*
 * One consume record; it is Serializable, so it can be put into an Intent or Bundle.
 */
package com.ch999.finance.data;

import java.io.Serializable;

/**
 * One consume record (finance/consume/records/v1).
 */
public class ConsumeRecordEntity implements Serializable {
    public String orderNo;
    public String title;
    public String amount;
    public String time;
}
