/*
 * A test screen that runs instant-messaging requests from buttons and writes each result into a
 * text log. onCreate builds a presenter and an ApiRequest and gives each action its own button. It
 * then starts loading conversations at once. The presenter answers through the
 * ConversationListView callbacks in this class. ApiRequest replies arrive in Shown subclasses.
 * Every success or failure goes through add(), so lines appear in the order the callbacks run, not
 * the order the buttons were pressed.
 */
package com.ch999.imjiuji.view;

import android.os.Bundle;

import com.beetle.bauhinia.db.model.Conversation;
import com.beetle.bauhinia.entity.IMSignature;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.presenter.ConversationListPresenter;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.UnReadMsgIds;
import com.ch999.jiujibase.model.UnReadReceiveMsgIds;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 会话列表: the member's conversations, stored locally as they arrive; the user info of the name
 * typed in (uid from extra "uid"); the IM signature, the unread and new message ids, unbinding the
 * push device.
 */
public class IMConversationListActivity extends IMLogActivity implements ConversationListPresenter.ConversationListView {

    /**
     * Set in onCreate before any button exists, so the click lambdas that read it never see null.
     */
    private ConversationListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the parent sets the layout and finds the log, action row and input here,
        // and every button() and add() call below needs them.
        super.onCreate(savedInstanceState);
        presenter = new ConversationListPresenter(this, this);
        // The typed text and the uid extra are read when the button is tapped, not when it is
        // created. A missing uid extra is sent as an empty string.
        button(R.string.im_user_info, () -> presenter.loadUserInfo(inputText(), extra("uid")));
        // One request object is shared by all four button lambdas below.
        ApiRequest request = new ApiRequest();
        button(R.string.im_signature, () -> request.getImSignature(this, new Shown<IMSignature>() {
            @Override
            public void onSucc(Object data, String code, String message, int id) {
                // The payload arrives as Object and is cast to the type this callback was declared
                // with.
                IMSignature signature = (IMSignature) data;
                // Joins uid, app key and signature with single spaces into one log line.
                add(signature.getUid() + " " + signature.getAppKey() + " " + signature.getSignature());
            }
        }));
        button(R.string.im_unread, () -> request.getUnreadMsgIds(this, new Shown<List<UnReadMsgIds>>() {
            @Override
            public void onSucc(Object data, String code, String message, int id) {
                // Adds one line per entry, so an empty list adds nothing.
                for (UnReadMsgIds ids : (List<UnReadMsgIds>) data) {
                    add(getString(R.string.im_msg_ids, ids.getUid(), String.valueOf(ids.getMsgIds())));
                }
            }
        }));
        button(R.string.im_unread_receive, () -> request.getUnreadReceiveMsgIds(this, new Shown<List<UnReadReceiveMsgIds>>() {
            @Override
            public void onSucc(Object data, String code, String message, int id) {
                for (UnReadReceiveMsgIds ids : (List<UnReadReceiveMsgIds>) data) {
                    add(getString(R.string.im_msg_ids, ids.getUid(), String.valueOf(ids.getMsgIds())));
                }
            }
        }));
        button(R.string.im_unbind_device, () -> request.unbindDeviceToken(this, new Shown<Boolean>() {
            @Override
            public void onSucc(Object data, String code, String message, int id) {
                // Writes the reply's value as text, such as true; a null reply is written as null.
                add(String.valueOf(data));
            }
        }));
        // Loading starts as soon as the screen opens, without a tap. The result comes back in
        // onConversationsLoaded or onConversationsFailed.
        presenter.loadConversations();
    }

    /** A reply shown on this screen; a failure shows its message. */
    private abstract class Shown<T> extends ActivityJsonCallback<T> {
        Shown() {
            // Passes the enclosing activity and a new HttpCallback to the parent callback.
            super(IMConversationListActivity.this, new HttpCallback());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A null message is written as null, because add() concatenates it with a newline.
            add(e.getLocalizedMessage());
        }
    }

    @Override
    public void onUserInfoLoaded(IMUserInfo info) {
        add(info.getUsername());
    }

    @Override
    public void onUserInfoFailed(String msg) {
        add(msg);
    }

    @Override
    public void onConversationsLoaded(List<IMMyConversation> conversations) {
        for (IMMyConversation item : conversations) {
            // Each item is converted and stored before its line is shown. The returned
            // Conversation supplies the last-message text for that line.
            Conversation conversation = IMMyConversation.parserConversationAndSave(this, item, true);
            add(getString(R.string.im_conversation_line, item.getNickname(), conversation.lastMsgContent));
        }
    }

    @Override
    public void onConversationsFailed(String msg) {
        add(msg);
    }
}
