/*
 * Holds only a username, which message bodies use as sender or receiver.
 */
package com.ch999.imjiuji.realm.object;

public class IMUserInfo {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
