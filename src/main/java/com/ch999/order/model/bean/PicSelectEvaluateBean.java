package com.ch999.order.model.bean;

/**
 * A picture chosen for an evaluation: its local path, and once uploaded its image URL and file id.
 */
public class PicSelectEvaluateBean {

    private String path;
    private String image;
    private String fid;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
