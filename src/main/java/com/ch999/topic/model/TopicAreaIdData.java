/*
 * Area id and name; StoreFinderActivity.succs prints both for any location result that is not a
 * LocationCity.
 */
package com.ch999.topic.model;

public class TopicAreaIdData {
    private int areaId;
    private String name;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
