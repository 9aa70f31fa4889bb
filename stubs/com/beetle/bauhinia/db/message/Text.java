// stand-in for the IM library's text message
package com.beetle.bauhinia.db.message;

import com.google.gson.JsonObject;

/**
 * A text message; media messages are text whose body carries the media fields.
 */
public class Text extends MessageContent {

    public String text;

    public Text(String raw) {
        this.raw = raw;
        this.text = raw;
    }

    /** The body as JSON text; null stays null. */
    public static String parseMsgBodyBean(JsonObject body) {
        return body == null ? null : body.toString();
    }
}
