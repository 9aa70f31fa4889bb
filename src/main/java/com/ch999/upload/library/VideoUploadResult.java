/*
 * Carries the fields of a video upload reply; UploadClient.uploadVideoWithToken passes one to
 * VideoListener.onSuccess right after reporting progress 100.
 */
package com.ch999.upload.library;

/**
 * What the upload server answers for an uploaded video.
 */
public class VideoUploadResult {

    private String fid;
    private String videoUrl;
    private String coverUrl;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
