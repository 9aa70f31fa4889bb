package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The user's credit after registering it (finance/credit/certification/v1).
 */
public class CreditData implements Serializable {
    public String level;
    public String creditLimit;
    public String status;
}
