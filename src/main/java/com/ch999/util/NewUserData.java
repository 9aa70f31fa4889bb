/*
 * Plain holder for a reply: data wraps a DataBean, and each field is reached only through its
 * getter and setter, with no checks, so null values pass through unchanged.
 */
package com.ch999.util;

/**
 * A registered or bound user's data.
 */
public class NewUserData {
    /**
     * Stays null until setData is called, so callers reading getData().getUserId() must check for
     * null first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The data part of the register and bind replies.
     */
    public static class DataBean {
        private String userId;
        private String signTicket;
        private String nickName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSignTicket() {
            return signTicket;
        }

        public void setSignTicket(String signTicket) {
            this.signTicket = signTicket;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
