package com.ch999.order.model.bean;

/**
 * A staff member of an order to evaluate, and the evaluation a reward is given for.
 */
public class StaffDetailBean {

    private int staffId;
    private String name;
    private String evaluateId;

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }
}
