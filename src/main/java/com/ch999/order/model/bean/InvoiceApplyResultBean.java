/*
 * Keeps a public id, and a message string reached only through its getter and setter.
 */
package com.ch999.order.model.bean;

public class InvoiceApplyResultBean {

    public String id;
    private String myMsgInfo;

    public String getMyMsgInfo() {
        return myMsgInfo;
    }

    public void setMyMsgInfo(String myMsgInfo) {
        this.myMsgInfo = myMsgInfo;
    }
}
