/*
 * Holds an evaluation's staff list and picture list behind getters and setters. copy builds a new
 * instance that shares this one's staff list reference and takes the given picture list as it is.
 * As a result, changes made through either object's staff list are seen by both.
 */
package com.ch999.order.model.bean;

import java.util.List;

/**
 * The evaluation of an order: its staff members and the pictures chosen for it.
 */
public class NewOrderEvaluateData {

    private List<Staff> staffs;
    private List<PicSelectEvaluateBean> pics;

    public List<Staff> getStaffs() {
        return staffs;
    }

    public void setStaffs(List<Staff> staffs) {
        this.staffs = staffs;
    }

    public List<PicSelectEvaluateBean> getPics() {
        return pics;
    }

    public void setPics(List<PicSelectEvaluateBean> pics) {
        this.pics = pics;
    }

    /** A copy of this evaluation with the given pictures. */
    public NewOrderEvaluateData copy(List<PicSelectEvaluateBean> pics) {
        // The staff list is assigned, not copied, so both objects hold the same list. For example,
        // adding a Staff to the copy's list also adds it to this one's.
        NewOrderEvaluateData data = new NewOrderEvaluateData();
        data.staffs = staffs;
        data.pics = pics;
        return data;
    }

    /**
     * A staff entry made of a type string and a name string.
     */
    public static class Staff {
        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
