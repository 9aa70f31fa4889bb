/*
 * Describes a category by id and name; ProductChildEntity groups categories of this same type
 * under a title, and a ProductCategoryEntity holds no group itself.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * A top-level product category, and the commonly used child categories.
 */
public class ProductCategoryEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ProductChildEntity {
        private String title;
        /**
         * Holds ProductCategoryEntity items, is null until set and is returned as stored.
         */
        private List<ProductCategoryEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ProductCategoryEntity> getList() {
            return list;
        }

        public void setList(List<ProductCategoryEntity> list) {
            this.list = list;
        }
    }
}
