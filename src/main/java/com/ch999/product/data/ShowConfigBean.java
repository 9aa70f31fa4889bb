package com.ch999.product.data;

/**
 * One display setting of the detail page: its name and value.
 */
public class ShowConfigBean {
    public String name;
    public String value;
}
