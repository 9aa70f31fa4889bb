package com.ch999.imjiuji.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Text;
import com.ch999.imjiuji.realm.object.IMUserInfo;

/**
 * Builds message bodies and their preview text. A body is JSON: type (0 text, 1 image, 2 voice,
 * 6 video), text, and for media url, thumb, size, width, height and duration.
 */
public class IMMyMessageHelper {

    /**
     * The preview of a message for lists: its text, or a mark for media. In a group the sender's
     * name, when given, comes first.
     */
    public static String checkContent(Context context, IMessage message, boolean self, boolean isGroup, String senderName) {
        if (message == null || message.getContent() == null || TextUtils.isEmpty(message.getContent().getRaw())) {
            return "";
        }
        String raw = message.getContent().getRaw();
        String preview;
        JSONObject body = null;
        try {
            body = JSON.parseObject(raw);
        } catch (Exception e) {
            // a plain text body
        }
        if (body == null) {
            preview = raw;
        } else {
            switch (body.getIntValue("type")) {
                case 1:
                    preview = "[图片]";
                    break;
                case 2:
                    preview = "[语音]";
                    break;
                case 6:
                    preview = "[视频]";
                    break;
                default:
                    preview = body.getString("text") == null ? "" : body.getString("text");
                    break;
            }
        }
        if (isGroup && !self && !TextUtils.isEmpty(senderName)) {
            preview = senderName + ": " + preview;
        }
        return preview;
    }

    /**
     * A message of the given type. The arguments after duration are the card fields of other
     * message types, which media messages leave empty.
     */
    public static Text createTextMessage(Context context, int type, String text, String url, String thumb, long size,
                                         int width, int height, int duration, int cardType, String cardId,
                                         int cardCount, String cardTitle, String cardImage, int cardPrice,
                                         String cardLink, IMUserInfo userInfo, IMUserInfo toUserInfo, long timestamp) {
        JSONObject body = new JSONObject(true);
        body.put("type", type);
        body.put("text", text);
        body.put("url", url);
        body.put("thumb", thumb);
        body.put("size", size);
        body.put("width", width);
        body.put("height", height);
        body.put("duration", duration);
        body.put("from", userInfo == null ? null : userInfo.getUsername());
        body.put("to", toUserInfo == null ? null : toUserInfo.getUsername());
        body.put("timestamp", timestamp);
        return new Text(body.toJSONString());
    }
}
