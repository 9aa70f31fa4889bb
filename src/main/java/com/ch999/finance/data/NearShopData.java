package com.ch999.finance.data;

import java.io.Serializable;

/**
 * A shop near the user.
 */
public class NearShopData implements Serializable {
    public String name;
    public String address;
}
