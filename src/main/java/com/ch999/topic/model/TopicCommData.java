/*
 * A topic title with its comments; TopicActivity prints the title first, then each comment's text
 * on its own line, and skips the comments when the list is null.
 */
package com.ch999.topic.model;

import java.util.List;

public class TopicCommData {
    private String title;
    private List<CommentEntity> comments;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    /**
     * One comment's text, printed by TopicActivity through a recursive onSucc call.
     */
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
