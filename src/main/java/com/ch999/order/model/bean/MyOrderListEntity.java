/*
 * Wraps a list of orders, each with order id, product name and status name strings.
 */
package com.ch999.order.model.bean;

import java.util.List;

public class MyOrderListEntity {
    public List<OrderBean> list;

    public static class OrderBean {
        public String orderId;
        public String productName;
        public String statusName;
    }
}
