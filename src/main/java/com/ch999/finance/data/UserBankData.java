package com.ch999.finance.data;

import java.io.Serializable;

/**
 * The user's bound bank card (finance/bankCard/userBank/v1).
 */
public class UserBankData implements Serializable {
    public String cardId;
    public String bankName;
    public String cardNo;
    public String realName;
    public String phone;
}
