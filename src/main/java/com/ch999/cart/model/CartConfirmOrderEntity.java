package com.ch999.cart.model;

/**
 * The order to confirm: its products and total.
 */
public class CartConfirmOrderEntity {
    public java.util.List<CartListData.CartItem> products;
    public String totalPrice;
}
