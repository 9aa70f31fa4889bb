package com.ch999.topic.model;

import java.util.List;

/**
 * Holds a list of service strings and a separate serviceStr, each read and set through plain
 * accessors; nothing here keeps the two in step.
 */
public class AlwaysStoreData {
    private List<String> service;
    private String serviceStr;

    public List<String> getService() {
        return service;
    }

    public void setService(List<String> service) {
        this.service = service;
    }

    public String getServiceStr() {
        return serviceStr;
    }

    public void setServiceStr(String serviceStr) {
        this.serviceStr = serviceStr;
    }
}
