package com.ch999.cart.model;

/**
 * A way to reserve a product.
 */
public class ReservationTypeEntity {
    public int type;
    public String name;
}
