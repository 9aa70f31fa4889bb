/*
 * Holds an ad entry's advPro flag, a ppid and an optional product entry taken from the search
 * result model.
 */
package com.ch999.product.data;

/**
 * An advert among the search results; an ad product carries its sku.
 */
public class SearchAdvertiseBean {
    private boolean advPro;
    private String ppid;
    /**
     * Nothing ties this to advPro, so it may be null even when advPro is true.
     */
    private ProducListSearchEntity.ProductBean.PorductListEntity sku;

    public void setAdvPro(boolean advPro) {
        this.advPro = advPro;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setSku(ProducListSearchEntity.ProductBean.PorductListEntity sku) {
        this.sku = sku;
    }

    public boolean isAdvPro() {
        return advPro;
    }

    public String getPpid() {
        return ppid;
    }

    public ProducListSearchEntity.ProductBean.PorductListEntity getSku() {
        return sku;
    }
}
