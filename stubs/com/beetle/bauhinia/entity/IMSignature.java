// stand-in for the IM library's bean
package com.beetle.bauhinia.entity;

/**
 * The signature the IM service gives the member for logging in to IM.
 */
public class IMSignature {

    private String uid;
    private String appKey;
    private String signature;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
