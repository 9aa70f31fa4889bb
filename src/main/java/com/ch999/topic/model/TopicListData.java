/*
 * List of topics, each with a string id and title; TopicActivity prints id and title per topic and
 * prints nothing when the list is null.
 */
package com.ch999.topic.model;

import java.util.List;

public class TopicListData {
    private List<TopicBean> list;

    public List<TopicBean> getList() {
        return list;
    }

    public void setList(List<TopicBean> list) {
        this.list = list;
    }

    /**
     * id is a string here, unlike the int ids of the city and store beans.
     */
    public static class TopicBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
