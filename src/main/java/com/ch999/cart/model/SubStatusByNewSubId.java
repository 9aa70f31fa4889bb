/*
 * Tells whether a new order has a recover sub order and, when it does, the link to that order's
 * info. It has plain accessors, and nothing ties the two fields together.
 */
package com.ch999.cart.model;

/**
 * Recover sub order state of a new order.
 */
public class SubStatusByNewSubId {
    private boolean hasRecoverSubId;
    private String recoverOrderInfoLink;

    public boolean getHasRecoverSubId() {
        return hasRecoverSubId;
    }

    public String getRecoverOrderInfoLink() {
        return recoverOrderInfoLink;
    }

    public void setHasRecoverSubId(boolean hasRecoverSubId) {
        this.hasRecoverSubId = hasRecoverSubId;
    }

    public void setRecoverOrderInfoLink(String recoverOrderInfoLink) {
        this.recoverOrderInfoLink = recoverOrderInfoLink;
    }
}
