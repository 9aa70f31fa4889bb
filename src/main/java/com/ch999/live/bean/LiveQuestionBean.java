/*
 * Holds a quick question's text with its uqid and type. The live room shows the text on a button,
 * and a tap reports all three and submits the uqid and type.
 */
package com.ch999.live.bean;

/**
 * A quick question that a viewer can put to the anchor.
 */
public class LiveQuestionBean {
    private String uqid;
    private String type;
    private String question;

    public String getUqid() {
        return uqid;
    }

    public void setUqid(String uqid) {
        this.uqid = uqid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
