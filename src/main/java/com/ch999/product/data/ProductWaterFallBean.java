package com.ch999.product.data;

/**
 * One product of the waterfall list.
 */
public class ProductWaterFallBean {
    public boolean isDajiangProduct;
    public String ppid;
    public String name;
    public String price;
}
