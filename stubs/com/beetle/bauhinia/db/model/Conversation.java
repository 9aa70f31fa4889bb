// stand-in for the IM library's conversation
package com.beetle.bauhinia.db.model;

import com.beetle.bauhinia.db.IMessage;

/**
 * A conversation in the local list: its peer id, last message and state.
 */
public class Conversation {

    public int type;
    public long cid;
    public int state;
    public String lastMsgContent;
    public long lastMsgTime;
    private IMessage message;

    public IMessage getMessage() {
        return message;
    }

    public void setMessage(IMessage message) {
        this.message = message;
    }
}
