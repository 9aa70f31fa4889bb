/*
 * Holds an employee's name and work status, which the chat screen prints joined by one space.
 */
package com.ch999.imjiuji.model;

public class EmployeeWorkStatusBean {
    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
