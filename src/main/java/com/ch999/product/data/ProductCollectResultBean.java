package com.ch999.product.data;

/**
 * The favourites reply; localPPid is the product id the request was for, set on arrival.
 */
public class ProductCollectResultBean {
    public String localPPid;
}
