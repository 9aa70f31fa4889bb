/*
 * Wraps the product list of a live session. The live room logs each product's name and gives each
 * product a button that reports interest using its type, uqid and name.
 */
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

    /**
     * One product. The live room passes uqid and type along unchanged with the name when the
     * product's button is tapped.
     */
    public static class Product {
        private String productName;
        private String uqid;
        private String type;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getUqid() {
            return uqid;
        }

        public void setUqid(String uqid) {
            this.uqid = uqid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
