package com.ch999.util;

/** A picked image, by its file path. */
public class ImageData {

    private final String path;

    public ImageData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
