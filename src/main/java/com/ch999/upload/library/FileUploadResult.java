/*
 * Carries the fields of a file upload reply; UploadClient's postFile passes one to
 * Callback.onSuccess once the reply has passed the code check in Reply.
 */
package com.ch999.upload.library;

/**
 * What the upload server answers for an uploaded file.
 */
public class FileUploadResult {

    private String fid;
    private String fileUrl;
    private String fileRelativePath;
    private String fileName;
    /**
     * size is a long and stays 0 until set.
     */
    private long size;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileRelativePath() {
        return fileRelativePath;
    }

    public void setFileRelativePath(String fileRelativePath) {
        this.fileRelativePath = fileRelativePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
