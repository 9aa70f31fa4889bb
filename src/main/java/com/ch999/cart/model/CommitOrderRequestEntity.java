/*
 * The reply to an order submission, of which only the nested order's id is kept. getOrder returns
 * null until a reply or setOrder fills it in.
 */
package com.ch999.cart.model;

/**
 * A submitted order, as the order submission replies.
 */
public class CommitOrderRequestEntity {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
