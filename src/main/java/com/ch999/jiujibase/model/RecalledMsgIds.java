package com.ch999.jiujibase.model;

import java.util.List;

/**
 * The ids of recalled IM messages.
 */
public class RecalledMsgIds {

    private List<Long> msgIds;

    public List<Long> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }
}
