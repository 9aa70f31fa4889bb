package com.ch999.live.bean;

/**
 * An advert picture shown in a live room.
 */
public class LiveAdvPictureBean {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
