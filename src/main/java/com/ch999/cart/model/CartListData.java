package com.ch999.cart.model;

import java.util.List;

/**
 * The cart list reply.
 */
public class CartListData {
    public List<CartItem> cartList;

    /**
     * One cart entry as posted back to delete or collect it.
     */
    public static class CarPostBean {
        public int basketId;
        public String ppid;
    }

    /**
     * One cart entry of the list.
     */
    public static class CartItem extends CarPostBean {
        public String name;
        public String price;
        public int count;
    }
}
