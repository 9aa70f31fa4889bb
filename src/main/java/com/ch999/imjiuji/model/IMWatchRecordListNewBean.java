/*
 * Wraps the member's browsing records, each a ppid and a product name, which the chat screen
 * prints as ppid, a space, then name.
 */
package com.ch999.imjiuji.model;

import java.util.List;

public class IMWatchRecordListNewBean {
    /**
     * May stay null; showBrowsingHistory checks for that and then prints nothing.
     */
    private List<RecordBean> list;

    public List<RecordBean> getList() {
        return list;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
    }

    public static class RecordBean {
        private String ppid;
        private String productName;

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
