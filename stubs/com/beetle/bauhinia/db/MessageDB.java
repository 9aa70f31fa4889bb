// stand-in for the IM library's message store
package com.beetle.bauhinia.db;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Messages kept in memory by local id; the peer and group stores are two instances.
 */
public class MessageDB {

    private final Map<Long, IMessage> messages = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized long insertMessage(IMessage msg) {
        msg.msgLocalID = nextId++;
        messages.put(msg.msgLocalID, msg);
        return msg.msgLocalID;
    }

    public synchronized IMessage getMessage(long msgLocalID) {
        return messages.get(msgLocalID);
    }

    public synchronized boolean removeMessage(long msgLocalID) {
        return messages.remove(msgLocalID) != null;
    }

    public synchronized boolean setMessageStats(long msgLocalID, int status) {
        IMessage msg = messages.get(msgLocalID);
        if (msg == null) {
            return false;
        }
        msg.status = status;
        return true;
    }
}
