package com.ch999.order.model.bean;

/**
 * Plain holder of an int address id, an address text and a receiver name.
 */
public class ChangeOrderDistributionEntity {
    public int addressId;
    public String address;
    public String receiverName;
}
