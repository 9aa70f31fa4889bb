package com.ch999.user.model;

import java.util.List;

/**
 * The user centre page (member/index/v5) and its order summary (member/indexOrderInfo/v1).
 */
public class NewUserCenterData {

    private List<IndexOrderInfoBean> indexOrderInfoList;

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
    }
}
