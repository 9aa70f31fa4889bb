/*
 * Holds a video id and address; the main screen saves the video under its id plus .mp4.
 */
package com.ch999.home.model.bean;

public class VideoInfoEntity {
    public String fid;
    public String url;
}
