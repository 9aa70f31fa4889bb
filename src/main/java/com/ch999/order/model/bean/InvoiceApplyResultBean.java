package com.ch999.order.model.bean;

public class InvoiceApplyResultBean {

    private String myMsgInfo;

    public void setMyMsgInfo(String myMsgInfo) {
        this.myMsgInfo = myMsgInfo;
    }
}
