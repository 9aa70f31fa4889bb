package com.ch999.finance.data;

import java.io.Serializable;
import java.util.List;

/**
 * The privileges of the user's credit level (finance/credit/privileges/v1).
 */
public class CreditPrivilegesData implements Serializable {
    public String level;
    public List<String> privileges;
}
