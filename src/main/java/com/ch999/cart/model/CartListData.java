package com.ch999.cart.model;

/**
 * The cart list reply.
 */
public class CartListData {

    /**
     * One cart entry as posted back to delete or collect it.
     */
    public static class CarPostBean {
    }
}
