package com.ch999.imjiuji.view;

import android.os.Bundle;

import com.beetle.bauhinia.db.model.Conversation;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.presenter.ChatPresenter;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.R;

import java.util.List;

/**
 * 会话列表: the member's conversations, stored locally as they arrive; the user info of the name
 * typed in (uid from extra "uid").
 */
public class IMConversationListActivity extends IMLogActivity implements ChatPresenter.ChatView {

    private ChatPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChatPresenter(this, this);
        button(R.string.im_user_info, () -> presenter.loadUserInfo(inputText(), extra("uid")));
        presenter.loadConversations();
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
            Conversation conversation = IMMyConversation.parserConversationAndSave(this, item, true);
            add(getString(R.string.im_conversation_line, item.getNickname(), conversation.lastMsgContent));
        }
    }

    @Override
    public void onConversationsFailed(String msg) {
        add(msg);
    }
}
