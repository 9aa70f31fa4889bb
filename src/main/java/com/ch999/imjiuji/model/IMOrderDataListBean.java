/*
 * Wraps a list of order entries that each hold only an order id. The chat screen looks single
 * entries up through IMOrderDataManager and prints the id.
 */
package com.ch999.imjiuji.model;

import java.util.List;

/**
 * The orders the chat shows as cards.
 */
public class IMOrderDataListBean {

    private List<OrderData> list;

    public List<OrderData> getList() {
        return list;
    }

    public void setList(List<OrderData> list) {
        this.list = list;
    }

    public static class OrderData {

        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
