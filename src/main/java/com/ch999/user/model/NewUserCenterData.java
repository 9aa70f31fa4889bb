/*
 * Holds the user centre header (nickName, levelName) together with its order status entries, each
 * made of a name and a count.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The user centre page (member/index/v5) and its order summary (member/indexOrderInfo/v1).
 */
public class NewUserCenterData {

    private String nickName;
    private String levelName;
    /**
     * indexOrderInfoList may be null until set, so callers must check it before iterating.
     */
    private List<IndexOrderInfoBean> indexOrderInfoList;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public List<IndexOrderInfoBean> getIndexOrderInfoList() {
        return indexOrderInfoList;
    }

    public void setIndexOrderInfoList(List<IndexOrderInfoBean> indexOrderInfoList) {
        this.indexOrderInfoList = indexOrderInfoList;
    }

    /**
     * One order status entry of the user centre.
     */
    public static class IndexOrderInfoBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
