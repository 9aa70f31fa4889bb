package com.ch999.cart.model;

/**
 * Whether a government-service address may be used.
 */
public class CheckGovAddressResultBean {
    public boolean pass;
    public String tips;
}
