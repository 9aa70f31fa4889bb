/*
 * A plain holder for one advertisement: id, title, image path and link. Each field has a getter
 * and setter with no checks, so any of them can be null.
 */
package com.ch999.jiujibase.data;

/**
 * An advertisement of an ad position (cloud adPositions/getByIds).
 */
public class AdBean {

    private String id;
    private String title;
    private String imagePath;
    private String link;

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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
