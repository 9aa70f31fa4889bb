/*
 * Holds the description of one uploaded file as plain fields set and read through accessors;
 * nothing checks that the full and relative paths agree.
 */
package com.ch999.jiujibase.data;

/**
 * An uploaded file: its id, full and relative paths, name and size.
 */
public class FileResultBean {

    private String fid;
    private String filePath;
    private String fileRelativePath;
    private String fileName;
    /**
     * A primitive long, so an unset size reads 0 and cannot be told apart from an empty file.
     */
    private long fileSize;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
