/*
 * Holds a title and a list of tabs, each a name and a selected flag.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * The ad above the search results, with its tabs.
 */
public class ProductSearchTopAdBean {
    /**
     * Stored and returned by reference; null until setTabs runs.
     */
    private List<TabBean> tabs;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTabs(List<TabBean> tabs) {
        this.tabs = tabs;
    }

    public List<TabBean> getTabs() {
        return tabs;
    }

    public static class TabBean {
        /**
         * Defaults to false; nothing here stops several tabs, or none, from being selected.
         */
        private boolean selected;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
