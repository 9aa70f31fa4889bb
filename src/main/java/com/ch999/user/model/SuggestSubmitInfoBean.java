package com.ch999.user.model;

/**
 * A feedback entry sent to clientComments/giveOpinion.
 */
public class SuggestSubmitInfoBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
