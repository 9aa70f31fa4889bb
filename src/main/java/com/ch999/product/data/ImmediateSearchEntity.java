package com.ch999.product.data;

/**
 * A keyword suggested while a search is typed.
 */
public class ImmediateSearchEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
