package com.ch999.cart.model;

/**
 * The address at a position and its nearby streets.
 */
public class StreetDataForLoc {
    public String address;
    public java.util.List<String> streets;
}
