package com.ch999.cart.model;

/**
 * A submitted order, as the order submission replies.
 */
public class CommitOrderRequestEntity {
}
