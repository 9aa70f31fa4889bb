// stand-in for the IM library's peer message store
package com.beetle.bauhinia.db;

/**
 * The peer chats' messages.
 */
public class PeerMessageDB extends MessageDB {

    private static final PeerMessageDB INSTANCE = new PeerMessageDB();

    public static PeerMessageDB getInstance() {
        return INSTANCE;
    }
}
