package com.ch999.product.data;

import java.util.List;

/**
 * The ad above the search results, with its tabs.
 */
public class ProductSearchTopAdBean {
    private List<TabBean> tabs;

    public void setTabs(List<TabBean> tabs) {
        this.tabs = tabs;
    }

    public List<TabBean> getTabs() {
        return tabs;
    }

    public static class TabBean {
        private boolean selected;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
