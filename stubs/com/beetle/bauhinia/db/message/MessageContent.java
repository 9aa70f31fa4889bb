// Stand-in for the IM library's message content (com.beetle.bauhinia), which no registry serves.
package com.beetle.bauhinia.db.message;

public class MessageContent {
}
