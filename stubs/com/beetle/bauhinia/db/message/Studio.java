// Stand-in for the IM library's live-room (studio) message (com.beetle.bauhinia), which no registry serves:
// keeps the sender's nickname, the text and the message type.
package com.beetle.bauhinia.db.message;

public class Studio extends MessageContent {
    public String nickName;
    public String content;
    public String type;

    public static Studio newStudio(String roomId, String appKey, int type, boolean anchor, String device,
                                   String userLevel, String nickName, String uid, String content) {
        Studio studio = new Studio();
        studio.nickName = nickName;
        studio.content = content;
        return studio;
    }
}
