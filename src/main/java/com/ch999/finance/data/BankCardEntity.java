package com.ch999.finance.data;

import java.io.Serializable;

/**
 * One card of the user's card list (finance/bankCard/list/v1).
 */
public class BankCardEntity implements Serializable {
    public String id;
    public String bankName;
    public String cardNo;
    public boolean isDefault;
}
