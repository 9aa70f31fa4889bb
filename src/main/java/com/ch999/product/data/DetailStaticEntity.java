package com.ch999.product.data;

import java.util.List;

/**
 * The detail page's static data.
 */
public class DetailStaticEntity {
    public String productName;
    /** The category id. */
    public int cid;
    public List<ServiceContentBean> serviceContent;

    /** A sales service of the product; jumpLinks is where a tap goes. */
    public static class ServiceContentBean {
        public String title;
        public String description;
        public String jumpLinks;
    }
}
