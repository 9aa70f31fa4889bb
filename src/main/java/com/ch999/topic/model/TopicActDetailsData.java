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

    public static class MoreproductBean {
        private List<Object> product;

        public List<Object> getProduct() {
            return product;
        }

        public void setProduct(List<Object> product) {
            this.product = product;
        }
    }
}
