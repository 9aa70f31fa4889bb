// stand-in for the IM library's message record
package com.beetle.bauhinia.db;

import com.beetle.bauhinia.db.message.MessageContent;

/**
 * A message as the local stores keep it.
 */
public class IMessage {

    public long msgLocalID;
    public String fid;
    public long timestamp;
    public int status;
    private boolean failure;
    private String uuid;
    public MessageContent content;

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
