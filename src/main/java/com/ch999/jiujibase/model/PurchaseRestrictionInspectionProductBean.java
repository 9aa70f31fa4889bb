package com.ch999.jiujibase.model;

/**
 * A product and count sent to the purchase restriction check.
 */
public class PurchaseRestrictionInspectionProductBean {

    private int ppid;
    private int count;

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
        this.ppid = ppid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
