package com.ch999.user.model;

/**
 * One row of the VIP club page: its section type, its data and an extra link.
 */
public class VipShowBean {
    private int type;
    private Object data;
    private String extra;

    public VipShowBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
