package com.ch999.order.model.bean;

/**
 * Plain holder of a comment id string and an int points count.
 */
public class EvaluateResultBean {
    public String commentId;
    public int points;
}
