/*
 * Holds one conversation as read from the conversation-list reply and turns it into the chat
 * library's Conversation record. fastjson fills the fields through the setters. lastMsgContent
 * comes in through setLastMsgContentJson, which stores it as the Gson JsonObject that
 * Text.parseMsgBodyBean is later given. parserConversationAndSave then reads targetUid, top,
 * lastMsgUpdateTime and that body to build the record, and writes it to ConversationDB only when
 * asked.
 */
package com.ch999.imjiuji.model;

import android.content.Context;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.db.model.Conversation;
import com.beetle.bauhinia.db.model.ConversationDB;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class IMMyConversation {

    private String id;
    private String targetId;
    private String appKey;
    private int msgCount;
    private int staffId;
    private int oldStaffId;
    private boolean top;
    private boolean isHide;
    private String targetUid;
    private String avatar;
    private String nickname;
    private String remark;
    private String lastMsgType;
    /**
     * Gson form of the last message body; fastjson fills it only through setLastMsgContentJson.
     */
    private JsonObject lastMsgContent;
    private boolean isGroup;
    private long deleteMsgBeforeTs;
    private boolean offline;
    private boolean smallShopUser;
    private boolean staffUser;
    private String staffType;
    /**
     * Held as a string; parserConversationAndSave converts it with AppSessionHelper.toLong for
     * both the message timestamp and lastMsgTime.
     */
    private String lastMsgUpdateTime;
    private long orderId;
    private String oldStaffName;


    /**
     * Builds a Conversation of type 1 whose cid is targetUid read as an int. state is 1 when top
     * is true and 0 otherwise. With save false nothing is written, so a caller can get a display
     * record without touching the database.
     */
    public static Conversation parserConversationAndSave(Context context, IMMyConversation mConversation, boolean save) {
        Conversation imConversation = new Conversation();
        imConversation.type = 1;
        imConversation.cid = AppSessionHelper.toInt(mConversation.targetUid);
        IMessage lastMessage = new IMessage();
        lastMessage.timestamp = AppSessionHelper.toLong(mConversation.getLastMsgUpdateTime());
        // The parsed body must be set on lastMessage before checkContent runs, because that call
        // is handed lastMessage to build the preview text.
        Text text = new Text(Text.parseMsgBodyBean(mConversation.getLastMsgContent()));
        lastMessage.setContent(text);
        imConversation.state = mConversation.isTop() ? 1 : 0;
        imConversation.setMessage(lastMessage);
        // Only the group flag varies here; the other two arguments are fixed at false and null.
        imConversation.lastMsgContent = IMMyMessageHelper.checkContent(
                context,
                lastMessage,
                false,
                mConversation.isIsGroup(),
                null);
        // Same conversion of the same string as the message timestamp, so both hold the same long.
        imConversation.lastMsgTime = AppSessionHelper.toLong(mConversation.lastMsgUpdateTime);
        if(save) {
            ConversationDB.getInstance().addConversation(imConversation);
        }
        return imConversation;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getDeleteMsgBeforeTs() {
        return deleteMsgBeforeTs;
    }

    public String getId() {
        return id;
    }

    public JsonObject getLastMsgContent() {
        return lastMsgContent;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public String getLastMsgUpdateTime() {
        return lastMsgUpdateTime;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOldStaffId() {
        return oldStaffId;
    }

    public String getOldStaffName() {
        return oldStaffName;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStaffId() {
        return staffId;
    }

    public String getStaffType() {
        return staffType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public boolean isIsGroup() {
        return isGroup;
    }

    public boolean isIsHide() {
        return isHide;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isSmallShopUser() {
        return smallShopUser;
    }

    public boolean isStaffUser() {
        return staffUser;
    }

    public boolean isTop() {
        return top;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeleteMsgBeforeTs(long deleteMsgBeforeTs) {
        this.deleteMsgBeforeTs = deleteMsgBeforeTs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    /**
     * deserialize=false stops fastjson from passing the reply field here. The JSONField name on
     * setLastMsgContentJson sends it there instead, leaving this setter for direct Gson callers.
     */
    @JSONField(deserialize = false)
    public void setLastMsgContent(JsonObject lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    /** The reply is read with fastjson: the body arrives as its JSON and is kept as a Gson object. */
    @JSONField(name = "lastMsgContent")
    public void setLastMsgContentJson(Object lastMsgContent) {
        // Converts through a JSON string: fastjson writes the object it built and Gson parses it
        // back. For example, a map with key text and value "hi" becomes a JsonObject
        // {"text":"hi"}. Null stays null, and a value that is not a JSON object makes
        // getAsJsonObject throw IllegalStateException.
        this.lastMsgContent = lastMsgContent == null ? null
                : JsonParser.parseString(JSON.toJSONString(lastMsgContent)).getAsJsonObject();
    }

    public void setLastMsgType(String lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public void setLastMsgUpdateTime(String lastMsgUpdateTime) {
        this.lastMsgUpdateTime = lastMsgUpdateTime;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setOldStaffId(int oldStaffId) {
        this.oldStaffId = oldStaffId;
    }

    public void setOldStaffName(String oldStaffName) {
        this.oldStaffName = oldStaffName;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmallShopUser(boolean smallShopUser) {
        this.smallShopUser = smallShopUser;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public void setStaffUser(boolean staffUser) {
        this.staffUser = staffUser;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
