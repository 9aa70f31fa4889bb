package com.ch999.live.bean;

import java.util.List;

/**
 * The products shown in a live session.
 */
public class LiveProductListBean {
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }

    public void setList(List<Product> list) {
        this.list = list;
    }

    public static class Product {
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
