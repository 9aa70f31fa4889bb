/*
 * Holds a product's ppid, uqId and name. The chat screen looks one up by each id typed in its
 * input and prints the uqId and name.
 */
package com.ch999.imjiuji.realm.object;

public class IMProductDataBean {

    private String ppid;
    private String uqId;
    private String productName;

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
