// stand-in for the IM library's chat item controller
package com.beetle.bauhinia.controller;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the send-failure marks of messages, per message id and peer.
 */
public class ImChatItemControllerBase {

    private static final Set<String> SEND_FAIL = new HashSet<>();

    public static synchronized void markSendFail(String msgId, String remoteUid) {
        SEND_FAIL.add(remoteUid + ":" + msgId);
    }

    public static synchronized boolean checkAndRemoveSendFail(String msgId, String remoteUid) {
        return SEND_FAIL.remove(remoteUid + ":" + msgId);
    }
}
