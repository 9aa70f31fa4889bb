/*
 * Holds a list of staff entries, each with a name and a work time kept as strings; the list and
 * its entries are plain holders with getters and setters.
 */
package com.ch999.topic.model;

import java.util.List;

public class AreaStaffScheduleRes {
    private List<StaffBean> list;

    public List<StaffBean> getList() {
        return list;
    }

    public void setList(List<StaffBean> list) {
        this.list = list;
    }

    /**
     * One staff member's name and workTime, stored as the strings they are given.
     */
    public static class StaffBean {
        private String name;
        private String workTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }
}
