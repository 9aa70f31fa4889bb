/*
 * Holds a user name, a name and an area as three plain strings with getters and setters. Each
 * field is null until it is set.
 */
package com.ch999.util;

public class AData {
    private String userName;
    private String name;
    private String area;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
