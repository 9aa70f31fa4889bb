package com.ch999.product.data;

/**
 * A page of replies to a comment.
 */
public class ProductCommentReplyEntity {

    public static class ReviewReplyBean {

        /** One reply. */
        public static class ListBean {
        }
    }
}
