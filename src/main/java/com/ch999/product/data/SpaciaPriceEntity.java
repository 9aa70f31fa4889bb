package com.ch999.product.data;

/**
 * A product's special price.
 */
public class SpaciaPriceEntity {
    private String ppid;
    private String price;

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getPpid() {
        return ppid;
    }

    /** Puts this special price on the product. */
    public void fill(ProducListSearchEntity.ProductBean.PorductListEntity product) {
        product.setPrice(price);
    }
}
