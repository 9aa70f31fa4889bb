/*
 * Holds one page of comments: the page number and a list of CommentBean entries, each with id,
 * author name, content, an int score and a date string, all through plain accessors with no
 * checks.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * A page of a product's comments.
 */
public class ProductDetailCommentDataEntity {
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing page number.
     */
    private int currentPage;
    private List<CommentBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    /** One comment. */
    public static class CommentBean {
        private String id;
        private String userName;
        private String content;
        /**
         * Stored as given; no range is enforced here.
         */
        private int score;
        /**
         * Text only; sorting by it would compare characters, not dates.
         */
        private String date;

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

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
