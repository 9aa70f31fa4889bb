/*
 * Carries an image list and a video string through plain getters and setters, with no checks.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * A demo phone's (show-play) images and video.
 */
public class ShowPlayResourceBean {
    private List<String> images;
    private String video;

    public List<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
