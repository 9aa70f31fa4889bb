package com.ch999.order.model.bean;

import java.util.List;

public class NewMyOrderData {

    private int currentPage;
    private List<OrderDataBean> orderData;
    private List<MenusBean> menus;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<OrderDataBean> getOrderData() {
        return orderData;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class OrderDataBean {
        private long localRequestedTime;

        public void setLocalRequestedTime(long localRequestedTime) {
            this.localRequestedTime = localRequestedTime;
        }
    }

    /** Paging offsets of the repair order list, sent back with the next page. */
    public static class Extend {
        private int afterPageType;
        private int smallPageType;
        private int afterStartOffset;
        private int afterHisStartOffset;
        private int smallStartOffset;

        public int getAfterPageType() {
            return afterPageType;
        }

        public int getSmallPageType() {
            return smallPageType;
        }

        public int getAfterStartOffset() {
            return afterStartOffset;
        }

        public int getAfterHisStartOffset() {
            return afterHisStartOffset;
        }

        public int getSmallStartOffset() {
            return smallStartOffset;
        }
    }

    public static class MenusBean {
        private String imagePath;
        private String title;
        private String link;

        public String getImagePath() {
            return imagePath;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
