/*
 * A staff member's username and name, which the chat screen lists when the presenter reports an
 * empty staff list.
 */
package com.ch999.imjiuji.realm.object;

public class IMStaffInfo {
    private String username;
    private String name;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
