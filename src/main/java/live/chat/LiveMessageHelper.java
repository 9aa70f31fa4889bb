/*
 * Static helpers for a live-stream chat room: they build the local Studio that describes the
 * current user and device, derive a sender's display name with the first 11-digit run partly
 * masked, and classify message type strings. Some of the TYPE constants are the values compared by
 * isTextType and isDisplayedType. isDisplayedType accepts seven of them and returns false for
 * every other value, including null.
 */
package live.chat;

import android.content.Context;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.MessageContent;
import com.beetle.bauhinia.db.message.Studio;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.util.BaseData;
import com.scorpio.mylib.Tools.AppTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import storage.PreferenceStore;

public class LiveMessageHelper {

    public final static String TYPE_TEXT = "text";
    public static final String TYPE_REFRESH_PRODUCT = "refreshProduct";
    public static final String TYPE_REFRESH_DISCOUNT = "refreshDiscount";
    public static final String TYPE_REFRESH_ANNOUNCEMENT = "refreshAnnouncement";
    public static final String TYPE_TOP_ANNOUNCEMENT = "topAnnouncement";
    public static final String TYPE_REFRESH = "refresh";
    public static final String TYPE_CLICK_LIKE = "clickLike";
    public static final String TYPE_NOTICE1 = "notice1";
    public static final String TYPE_NOTICE2 = "notice2";
    public static final String TYPE_IN_ROOM = "inRoom";
    public static final String TYPE_LEAVE_ROOM = "leaveRoom";
    public final static String TYPE_LOCAL_MSG = "localMsg";
    public static final String TYPE_LIVE_BOT = "live_bot";
    public static final String TYPE_SOLD_NOTICE = "sold_notice";
    public static final String TYPE_REFRESH_QUESTION_LIST = "refreshQuestionList";
    public static final String TYPE_REFRESH_PASTER_LIST = "refreshPasterList";
    public static final String TYPE_ATTENTION_TEXT = "attentionText";
    public static final String TYPE_REFRESH_LIMIT_DISCOUNT = "refreshLimitDiscount";
    public static final String TYPE_REFRESH_ANCHOR_INFO = "refreshAnchorInfo";
    /**
     * Matches any run of 11 digits; because find() is used, the run can sit anywhere in the
     * nickname, and a longer digit run matches at its start.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("[0-9]{11}");


    public interface Action {
        void invoke();
    }

    /**
     * 生成本地聊天室
     */
    public static Studio createChatStudio(Context context, String appKey, String roomId) {

        //个人数据
        BaseData baseData = BaseInfo.getInstance(context).getInfo();

        //本地聊天室
        // The Studio names the device as "Android/" plus the app version, and ends the stored
        // "currentUid" value with "|chatRoom".
        return Studio.newStudio(roomId,
                appKey,
                3,
                false,
                "Android/" + AppTools.getAppVersion(context),
                AppSessionHelper.formatUserLevel(baseData.getUserLevel()),
                baseData.getUserName(),
                PreferenceStore.getString("currentUid") + "|chatRoom",
                "");
    }

    /**
     * Returns an empty string for a null message, for content that is not a Studio, or for a
     * Studio with no nickName; otherwise it returns the nickname with its first 11-digit run
     * masked.
     */
    public static String getDisplayName(IMessage iMessage) {
        // Starts empty, so each path that finds no Studio returns "" and not null.
        String nickName = "";
        if (iMessage != null) {
            MessageContent messageContent = iMessage.content;
            if (messageContent instanceof Studio) {
                Studio studio = (Studio) messageContent;
                if (studio.nickName == null) {
                    return "";
                }
                nickName = studio.nickName;
                Matcher matcher = PHONE_PATTERN.matcher(nickName);
                // Only the first match is masked, and a second 11-digit run stays as it is. With a
                // prefix the offsets shift: in "Tom13812345678" the match starts at 3, so
                // characters 6 to 9 become "****".
                if (matcher.find()) {
                    StringBuilder senderNickBuilder = new StringBuilder(nickName);
                    // The mask covers digits 4 to 7 of the match, wherever it sits. For example,
                    // "13812345678" becomes "138****5678".
                    nickName = senderNickBuilder.replace(matcher.start() + 3, matcher.start() + 7, "****").toString();
                }
            }
        }
        return  nickName;
    }

    /**
     * Null-safe, because the constant is the receiver of equals.
     */
    public static boolean isTextType(String type) {
        return TYPE_TEXT.equals(type);
    }

    public static boolean isDisplayedType(String type){
        return TYPE_LOCAL_MSG.equals(type)
                || TYPE_CLICK_LIKE.equals(type)
                || TYPE_LIVE_BOT.equals(type)
                || TYPE_NOTICE1.equals(type)
                || TYPE_NOTICE2.equals(type)
                || TYPE_TEXT.equals(type)
                || TYPE_ATTENTION_TEXT.equals(type);
    }

}
