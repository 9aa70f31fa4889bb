/*
 * Describes a media file sent in the chat and links it to its message. IMChatActivity.newFile
 * fills the id, the fid and local id of the message, the path (also used as poster) and the size,
 * then saves the record through IMFileDataManager. status, uri and duration keep their defaults
 * there. toString reports only id, path and status.
 */
package com.ch999.imjiuji.realm.object;

/**
 * A file the member sends in the chat, with its upload status and the message it belongs to.
 */
public class IMFileDataBean {

    /**
     * Taken from a counter in IMChatActivity that restarts at 1 with each new activity instance.
     */
    private long id;
    /**
     * Equals the fid of the message, which newFile sets to the message UUID.
     */
    private String fid;
    /**
     * The msgLocalID of the message, read after the message is inserted into its store.
     */
    private long messageId;
    private int status;
    private boolean uri;
    private String filePath;
    private String poster;
    /**
     * File.length of the path, so 0 when no file exists there.
     */
    private long fsize;
    private int duration;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getFid() { return fid; }
    public void setFid(String fid) { this.fid = fid; }
    public long getMessageId() { return messageId; }
    public void setMessageId(long messageId) { this.messageId = messageId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isUri() { return uri; }
    public void setUri(boolean uri) { this.uri = uri; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getPoster() { return poster; }
    public void setPoster(String poster) { this.poster = poster; }
    public long getFsize() { return fsize; }
    public void setFsize(long fsize) { this.fsize = fsize; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    @Override
    public String toString() {
        return "IMFileDataBean{id=" + id + ", filePath=" + filePath + ", status=" + status + "}";
    }
}
