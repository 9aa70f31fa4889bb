package com.ch999.topic.model;

public class TopicCommData {

    public static class CommentEntity {
        private String comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
