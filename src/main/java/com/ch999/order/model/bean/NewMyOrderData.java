/*
 * Holds one page of the order list: its page number, the orders on it, menu entries and the paging
 * offsets in Extend. MyOrderActivity keeps the latest instance it receives. For the next page it
 * sends currentPage + 1 and passes the same Extend object back unchanged. All fields are private
 * behind getters and setters, and each list stays null when not set. The activities shown guard
 * orderData and menus against null before reading them.
 */
package com.ch999.order.model.bean;

import java.util.List;

public class NewMyOrderData {

    /**
     * Page number of this result. The next-page request asks for this plus one, so page 2 leads to
     * a request for page 3.
     */
    private int currentPage;
    private List<OrderDataBean> orderData;
    private List<MenusBean> menus;
    private Extend extend;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<OrderDataBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<OrderDataBean> orderData) {
        this.orderData = orderData;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public Extend getExtend() {
        return extend;
    }

    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    /**
     * One order on the page. The activities print its id, status name and total price on one line,
     * and the total price stays a string as received.
     */
    public static class OrderDataBean {
        private long localRequestedTime;
        private String orderId;
        private String statusName;
        private String totalPrice;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setLocalRequestedTime(long localRequestedTime) {
            this.localRequestedTime = localRequestedTime;
        }
    }

    /** Paging offsets of the repair order list, sent back with the next page. */
    public static class Extend {
        /**
         * Each offset and page type is an int that stays 0 until set. MyOrderActivity never reads
         * them one by one; it hands the whole Extend back with the next page request.
         */
        private int afterPageType;
        private int smallPageType;
        private int afterStartOffset;
        private int afterHisStartOffset;
        private int smallStartOffset;

        public int getAfterPageType() {
            return afterPageType;
        }

        public void setAfterPageType(int afterPageType) {
            this.afterPageType = afterPageType;
        }

        public int getSmallPageType() {
            return smallPageType;
        }

        public void setSmallPageType(int smallPageType) {
            this.smallPageType = smallPageType;
        }

        public int getAfterStartOffset() {
            return afterStartOffset;
        }

        public void setAfterStartOffset(int afterStartOffset) {
            this.afterStartOffset = afterStartOffset;
        }

        public int getAfterHisStartOffset() {
            return afterHisStartOffset;
        }

        public void setAfterHisStartOffset(int afterHisStartOffset) {
            this.afterHisStartOffset = afterHisStartOffset;
        }

        public int getSmallStartOffset() {
            return smallStartOffset;
        }

        public void setSmallStartOffset(int smallStartOffset) {
            this.smallStartOffset = smallStartOffset;
        }
    }

    /**
     * One menu entry with an image path, title and link. When the list is not null,
     * MyOrderActivity hands all of it to its menus adapter.
     */
    public static class MenusBean {
        private String imagePath;
        private String title;
        private String link;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
