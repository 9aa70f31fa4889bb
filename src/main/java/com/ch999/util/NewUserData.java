package com.ch999.util;

/**
 * A registered or bound user's data.
 */
public class NewUserData {

    /**
     * The data part of the register and bind replies.
     */
    public static class DataBean {
    }
}
