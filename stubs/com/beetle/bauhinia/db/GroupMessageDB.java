// stand-in for the IM library's group message store
package com.beetle.bauhinia.db;

/**
 * The group chats' messages.
 */
public class GroupMessageDB extends MessageDB {

    private static final GroupMessageDB INSTANCE = new GroupMessageDB();

    public static GroupMessageDB getInstance() {
        return INSTANCE;
    }
}
