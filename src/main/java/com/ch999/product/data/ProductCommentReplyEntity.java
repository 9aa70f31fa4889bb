/*
 * Wraps a page of replies: the outer object holds a ReviewReplyBean whose list holds ListBean
 * entries, each with an id, author name, content, time text and like count. Reaching a reply takes
 * two null checks, since both reviewReply and its list start null.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * A page of replies to a comment.
 */
public class ProductCommentReplyEntity {
    private ReviewReplyBean reviewReply;

    public ReviewReplyBean getReviewReply() {
        return reviewReply;
    }

    public void setReviewReply(ReviewReplyBean reviewReply) {
        this.reviewReply = reviewReply;
    }

    public static class ReviewReplyBean {
        /**
         * Returned by reference, so changes made to the list through the getter show here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One reply. */
        public static class ListBean {
            private String id;
            private String userName;
            private String content;
            /**
             * Kept as a string; no date parsing or ordering is done in this class.
             */
            private String time;
            /**
             * Stays 0 when never set, so a reply with no likes and one whose count was never
             * filled look alike.
             */
            private int likeCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }
        }
    }
}
