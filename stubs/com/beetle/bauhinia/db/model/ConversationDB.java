// stand-in for the IM library's conversation store
package com.beetle.bauhinia.db.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversations kept in memory, one per type and peer id; adding one again replaces it.
 */
public class ConversationDB {

    private static final ConversationDB INSTANCE = new ConversationDB();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();

    public static ConversationDB getInstance() {
        return INSTANCE;
    }

    public synchronized void addConversation(Conversation conversation) {
        conversations.put(conversation.type + ":" + conversation.cid, conversation);
    }

    public synchronized Conversation getConversation(long cid, int type) {
        return conversations.get(type + ":" + cid);
    }
}
