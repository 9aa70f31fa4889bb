/*
 * Content of a style-1120 grouping floor: a link and a product list, each product with an image,
 * description and link.
 */
package com.ch999.home.model.bean;

import java.util.List;

public class GroupingFloorBean {
    public String link;
    public List<ProductBean> product;

    public static class ProductBean {
        public String imagePath;
        public String description;
        public String link;
    }
}
