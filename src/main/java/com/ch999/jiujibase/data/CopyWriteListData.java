/*
 * Nested holders for grouped page content. The outer class and ItemsBeanX have no fields and only
 * scope the types inside them. ItemsBean pairs a title with a list of ChildrenBean rows. Each row
 * carries a title, link, action code and display details. A row also reports whether a new-version
 * dot should show and whether its title matches one fixed text.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * Page content (pageContent/query/list/v1): groups of items, each with its child rows.
 */
public class CopyWriteListData {

    /**
     * Has no fields; it exists only to scope ItemsBean.
     */
    public static class ItemsBeanX {

        public static class ItemsBean {

            private String title;
            /**
             * Null when never set, not an empty list.
             */
            private List<ChildrenBean> children;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * One row: action 1 is a switch, any other action opens link.
             */
            public static class ChildrenBean {

                private String title;
                private String link;
                /**
                 * An int code that reads 0 when never set.
                 */
                private int action;
                private String description;
                /**
                 * Platform, device and type are kept as received text; this class does no matching
                 * on them.
                 */
                private String platform;
                private String device;
                private String type;
                /**
                 * Read through showNewVersionDot rather than through a getter named after the
                 * field.
                 */
                private boolean newVersionDot;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public int getAction() {
                    return action;
                }

                public void setAction(int action) {
                    this.action = action;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getPlatform() {
                    return platform;
                }

                public void setPlatform(String platform) {
                    this.platform = platform;
                }

                public String getDevice() {
                    return device;
                }

                public void setDevice(String device) {
                    this.device = device;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setNewVersionDot(boolean newVersionDot) {
                    this.newVersionDot = newVersionDot;
                }

                /**
                 * Reads false when never set, so the dot stays hidden unless it is set.
                 */
                public boolean showNewVersionDot() {
                    return newVersionDot;
                }

                /** The row that shows the app version. */
                public boolean isAboutUs() {
                    // Calling equals on the constant makes a null title return false instead of
                    // throwing. The match is exact, so a title with extra spaces does not match.
                    return "关于我们".equals(title);
                }
            }
        }
    }
}
