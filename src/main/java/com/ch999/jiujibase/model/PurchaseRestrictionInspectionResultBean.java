package com.ch999.jiujibase.model;

/**
 * The result of the purchase restriction check: whether the purchase may go on, else why not.
 */
public class PurchaseRestrictionInspectionResultBean {

    private boolean pass;
    private String msg;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
