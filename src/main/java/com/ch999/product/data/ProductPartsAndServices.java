package com.ch999.product.data;

import java.util.List;

/**
 * The product's parts and services, each a product of its own.
 */
public class ProductPartsAndServices {
    public List<Item> parts;
    public List<Item> services;

    public static class Item {
        public int ppid;
        public String name;
        public String price;
    }
}
