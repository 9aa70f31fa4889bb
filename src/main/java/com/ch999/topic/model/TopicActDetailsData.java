/*
 * Holds products under a moreproduct wrapper, so reaching them takes
 * getMoreproduct().getProduct(), and either step returns null if never set.
 */
package com.ch999.topic.model;

import java.util.List;

public class TopicActDetailsData {
    private MoreproductBean moreproduct;

    public MoreproductBean getMoreproduct() {
        return moreproduct;
    }

    public void setMoreproduct(MoreproductBean moreproduct) {
        this.moreproduct = moreproduct;
    }

    /**
     * A single extra level between the top bean and its products, carrying nothing but the list.
     */
    public static class MoreproductBean {
        private List<ProductBean> product;

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }
    }

    /**
     * price is a string, so formatting and any arithmetic are up to the caller.
     */
    public static class ProductBean {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
