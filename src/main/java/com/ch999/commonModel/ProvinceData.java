/*
 * A node of the area tree (province, city or district) holding its children as nodes of the same
 * type.
 */
package com.ch999.commonModel;

import java.util.List;

/**
 * A node of the area tree (province, city, district) with its children.
 */
public class ProvinceData {

    private int id;
    private String name;
    /**
     * Holds ProvinceData again, so one recursive type covers all levels: a province holds cities
     * and a city holds districts.
     */
    private List<ProvinceData> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProvinceData> getChildren() {
        return children;
    }

    public void setChildren(List<ProvinceData> children) {
        this.children = children;
    }
}
