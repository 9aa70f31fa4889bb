/*
 * Wraps a list of orders, each with an id and a title, which the chat screen prints as id, a
 * space, then title.
 */
package com.ch999.imjiuji.model;

import java.util.List;

public class IMOrderListNewBean {
    /**
     * May stay null; showOrderList checks for that before iterating, so a null list prints
     * nothing.
     */
    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    public static class OrderBean {
        private String orderId;
        private String title;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
