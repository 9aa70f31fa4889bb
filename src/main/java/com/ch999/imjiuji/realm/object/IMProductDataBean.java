package com.ch999.imjiuji.realm.object;

public class IMProductDataBean {

    private String ppid;
    private String uqId;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getUqId() {
        return uqId;
    }

    public void setUqId(String uqId) {
        this.uqId = uqId;
    }
}
