package com.ch999.order.model.bean;

/**
 * The count after a like or dislike of a staff member.
 */
public class LikeOrDislikeResultBean {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
