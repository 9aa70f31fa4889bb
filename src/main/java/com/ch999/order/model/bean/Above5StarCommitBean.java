/*
 * Holds one evaluation to post. Its id, staff id and content are set only through the constructor,
 * and only getters expose them.
 */
package com.ch999.order.model.bean;

/**
 * The above-5-star evaluation of a staff member, posted as JSON.
 */
public class Above5StarCommitBean {

    private String evaluateId;
    /**
     * A primitive int, so it cannot be null and is posted as whatever number the caller passed.
     */
    private int staffId;
    private String content;

    public Above5StarCommitBean(String evaluateId, int staffId, String content) {
        this.evaluateId = evaluateId;
        this.staffId = staffId;
        this.content = content;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public int getStaffId() {
        return staffId;
    }

    public String getContent() {
        return content;
    }
}
