/*
 * Holds one page of favourite or history records as a list of RecordsBean, each carrying product,
 * price, status and display fields. records may be null, and callers must check before iterating.
 */
package com.ch999.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's favourites or browsing history.
 */
public class CollectionsOrHistoriesData {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Numeric and boolean fields stay at 0 or false until set; String and object fields stay null.
     */
    public static class RecordsBean {
        private int id;
        private int ppid;
        private int productType;
        private String productName;
        private String visitStr;
        private String imagePath;
        private String image;
        private String gleavelName;
        private String productColor;
        /**
         * price is a String, so comparing or summing prices needs parsing first.
         */
        private String price;
        /**
         * addCart and effective are independent flags; nothing here ties one to the other or to
         * status and effectiveStatus.
         */
        private boolean addCart;
        private String status;
        private boolean effective;
        private String effectiveStatus;
        /**
         * chosen starts false and changes only through setChosen; nothing in this class ties it to
         * any other field.
         */
        private boolean chosen;
        /**
         * onHandPrice may be null, so reading text2 needs a null check on it first.
         */
        private OnHandPriceBean onHandPrice;
        /**
         * hintTags starts as an empty list, so getHintTags returns non-null unless setHintTags is
         * given null.
         */
        private List<String> hintTags = new ArrayList<>();
        private String link;
        private String color;
        /**
         * alpha is 0.0f until set.
         */
        private float alpha;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getVisitStr() {
            return visitStr;
        }

        public void setVisitStr(String visitStr) {
            this.visitStr = visitStr;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGleavelName() {
            return gleavelName;
        }

        public void setGleavelName(String gleavelName) {
            this.gleavelName = gleavelName;
        }

        public String getProductColor() {
            return productColor;
        }

        public void setProductColor(String productColor) {
            this.productColor = productColor;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isAddCart() {
            return addCart;
        }

        public void setAddCart(boolean addCart) {
            this.addCart = addCart;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isEffective() {
            return effective;
        }

        public void setEffective(boolean effective) {
            this.effective = effective;
        }

        public String getEffectiveStatus() {
            return effectiveStatus;
        }

        public void setEffectiveStatus(String effectiveStatus) {
            this.effectiveStatus = effectiveStatus;
        }

        public boolean isChosen() {
            return chosen;
        }

        public void setChosen(boolean chosen) {
            this.chosen = chosen;
        }

        public OnHandPriceBean getOnHandPrice() {
            return onHandPrice;
        }

        public void setOnHandPrice(OnHandPriceBean onHandPrice) {
            this.onHandPrice = onHandPrice;
        }

        public List<String> getHintTags() {
            return hintTags;
        }

        public void setHintTags(List<String> hintTags) {
            this.hintTags = hintTags;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        /**
         * Holds a single text2 String, which is null until set.
         */
        public static class OnHandPriceBean {
            private String text2;

            public String getText2() {
                return text2;
            }

            public void setText2(String text2) {
                this.text2 = text2;
            }
        }
    }
}
