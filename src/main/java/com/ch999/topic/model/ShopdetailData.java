/*
 * Store detail payload with a name plus nested beans for comments, coupons and history that arrive
 * as separate responses. StoreDetailActivity prints the name when a ShopdetailData reaches onSucc,
 * and CommentBean is the comment row shared by ShopCommentBean, ShopPicCommentsBean and
 * StoreCommentListData.
 */
package com.ch999.topic.model;

import java.util.List;

public class ShopdetailData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * StoreDetailActivity feeds this list straight into StoreCommentAdapter, with an empty list
     * standing in for null.
     */
    public static class ShopCommentBean {
        private List<CommentBean> list;

        public List<CommentBean> getList() {
            return list;
        }

        public void setList(List<CommentBean> list) {
            this.list = list;
        }
    }

    /**
     * price is text, not a number, and StoreDetailActivity shows it as is after the title.
     */
    public static class CouponListBean {
        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * StoreDetailActivity prints one title line per history entry.
     */
    public static class HistoryBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The same row type is shown two ways: as adapter rows in the comment list, or as mobile and
     * des text lines for picture comments.
     */
    public static class CommentBean {
        private String avator;
        private String mobile;
        private String icon;
        private String timeDesc;
        private String des;

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
