// Stand-in for the IM library's message (com.beetle.bauhinia), which no registry serves: only its content.
package com.beetle.bauhinia.db;

import com.beetle.bauhinia.db.message.MessageContent;

public class IMessage {
    public MessageContent content;
}
