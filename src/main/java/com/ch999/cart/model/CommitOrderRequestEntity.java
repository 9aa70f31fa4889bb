package com.ch999.cart.model;

/**
 * A submitted order, as the order submission replies.
 */
public class CommitOrderRequestEntity {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
