// stand-in for the IM library's message content
package com.beetle.bauhinia.db.message;

/**
 * The body of an IM message, kept as its raw JSON text.
 */
public class MessageContent {

    protected String raw;

    public String getRaw() {
        return raw;
    }
}
