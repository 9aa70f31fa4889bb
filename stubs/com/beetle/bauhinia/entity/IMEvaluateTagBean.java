// stand-in for the IM library's bean
package com.beetle.bauhinia.entity;

/**
 * A record of the IM service as the chat screen receives it.
 */
public class IMEvaluateTagBean {
    private int id;
    private String name;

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
}
