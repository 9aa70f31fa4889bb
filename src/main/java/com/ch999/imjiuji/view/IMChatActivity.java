/*
 * A chat screen where each button fires one request through ChatPresenter or a direct API call,
 * taking its arguments from intent extras and the input text, and passes results and errors to
 * add. Three presenters share this activity, each bound to a different view interface, so order
 * and browsing results come back through the OrderListView and BrowsingHistoryView callbacks.
 * Sending media first creates a placeholder message, inserts it into the peer or group store and
 * saves a file record; the presenter then uploads the file. sendMediaMessage or onUploadFail later
 * find the message again by local id, either to fill in its content or to mark it failed.
 */
package com.ch999.imjiuji.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.MessageDB;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.entity.IMEvaluateTagBean;
import com.beetle.bauhinia.entity.IMMyMessage;
import com.beetle.bauhinia.entity.IMUserComment;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.helper.IMServiceApi;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.imjiuji.presenter.ChatPresenter;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.SdkFileStorage;
import com.ch999.jiujibase.util.StorageType;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import imdata.IMFileDataManager;
import imdata.IMOrderDataManager;
import imdata.IMProductDataManager;
import imdata.IMStaffInfoHelper;
import imdata.UserInfoManager;
import okhttp3.Call;

/**
 * 聊天: the chat with "targetId" (the dialogue; "group" = "1" for a group), served by staff
 * "staffId" with username "username". The input carries the text an action needs: a file to
 * send, tag ids to rate with (rating "star", comment "content"), product or order ids, an error to
 * report. The entrance is reported from "fromType" and "fromId"; media are sent by the signed-in
 * member.
 */
public class IMChatActivity extends IMLogActivity implements ChatPresenter.ChatView,
        ChatPresenter.OrderListView, ChatPresenter.BrowsingHistoryView {

    /**
     * The presenter bound as ChatView. The order and browsing presenters exist only as locals that
     * their buttons capture.
     */
    private ChatPresenter presenter;
    /**
     * Holds only the messages newFile created in this activity. Delete and recall act on the last
     * one, and onDeleteMessage removes it.
     */
    private final List<IMessage> messages = new ArrayList<>();
    /**
     * True only when the "group" extra is exactly "1"; it chooses the group or the peer message
     * store.
     */
    private boolean isGroup;
    /**
     * Used by newFile, which post-increments it: the first file gets id 1 and the second gets id
     * 2.
     */
    private long nextFileId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast selects which view interface this presenter reports to.
        presenter = new ChatPresenter(this, (ChatPresenter.ChatView) this);
        ChatPresenter orders = new ChatPresenter(this, (ChatPresenter.OrderListView) this);
        ChatPresenter browsing = new ChatPresenter(this, (ChatPresenter.BrowsingHistoryView) this);
        SdkFileStorage.setRootPath(this, null);
        isGroup = "1".equals(extra("group"));
        String targetId = extra("targetId");
        int staffId = intExtra("staffId");
        // The timestamp is taken at each click, so every press asks for history from that moment.
        button(R.string.im_history, () -> presenter.getHistoryMessages(System.currentTimeMillis(), 20, targetId, isGroup, true));
        // staffId goes in here as the raw string extra, while the other buttons use the int read
        // once in onCreate.
        button(R.string.im_user_info, () -> presenter.getUserInfoByUsername(extra("username"), extra("staffId"), false, false));
        button(R.string.im_work_status, () -> {
            presenter.getDepartStaffInfo(staffId);
            presenter.getEmployeeWorkStatus(staffId);
        });
        button(R.string.im_welcome, () -> presenter.getExclusiveWelcome(targetId));
        button(R.string.im_common_words, () -> presenter.getCommonWords(1));
        button(R.string.im_evaluate_tags, () -> presenter.getEvaluateTags(staffId));
        // star comes from an int extra and content comes from an extra, while the input text fills
        // the third argument.
        button(R.string.im_evaluate_submit, () -> presenter.addKefuComment(staffId, intExtra("star"), inputText(), extra("content"), targetId, 1,
                new ActivityJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getLocalizedMessage can return null, and add then receives null.
                        add(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object data, String code, String message, int id) {
                        // The payload is cast to String here, so a reply of another type throws
                        // ClassCastException.
                        add((String) data);
                    }
                }));
        button(R.string.im_user_comments, () -> presenter.getUserComments());
        button(R.string.im_delete, () -> {
            // With no message created in this activity, the button does nothing.
            if (!messages.isEmpty()) {
                // The list entry is removed later in onDeleteMessage, not here.
                presenter.deleteMessage(messages.get(messages.size() - 1), isGroup, targetId);
            }
        });
        button(R.string.im_recall, () -> {
            if (!messages.isEmpty()) {
                // Recall leaves the message in the list, so pressing again targets the same
                // message.
                presenter.recallMessage(messages.get(messages.size() - 1));
            }
        });
        button(R.string.im_delete_kefu, () -> presenter.deleteKefuHistory(System.currentTimeMillis()));
        button(R.string.im_close, () -> presenter.closeChat());
        button(R.string.im_product, () -> presenter.getProductInfo(inputText(), extra("productType"), true, false));
        button(R.string.im_order, () -> {
            // toInt turns non-numeric input into 0, so addOrderInfo may get 0 while the call below
            // still gets the raw text.
            presenter.addOrderInfo(targetId, 1, toInt(inputText()));
            presenter.getUserOrderByTypeAndIds(inputText(), true);
        });
        button(R.string.im_staff, () -> presenter.getStaffList());
        button(R.string.im_read, () -> presenter.setHistoryAsRead(extra("targetType"), extra("staffId")));
        // Only the image upload takes the group flag; the video and voice calls are passed no
        // isGroup.
        button(R.string.im_send_image, () -> presenter.uploadImage(newFile(StorageType.TYPE_IMAGE), me(), peer(), System.currentTimeMillis(), isGroup));
        button(R.string.im_send_video, () -> presenter.uploadVideo(newFile(StorageType.TYPE_VIDEO), me(), peer(), System.currentTimeMillis()));
        button(R.string.im_send_voice, () -> presenter.uploadVoice(newFile(StorageType.TYPE_AUDIO), me(), peer(), System.currentTimeMillis()));
        // orders is bound to OrderListView, so its results arrive in showOrderList or
        // onOrderListError.
        button(R.string.im_orders, () -> orders.getUserOrderByType(extra("uid"), inputText(), "", false, 1));
        // browsing is bound to BrowsingHistoryView, so its results arrive in showBrowsingHistory
        // or onBrowsingHistoryError.
        button(R.string.im_browsing, () -> browsing.getUserBrowsingHistory(extra("tabs"), 1));
        button(R.string.im_my_info, () -> presenter.getUserInfo(BaseInfo.getInstance(this).getInfo().getUserName(),
                BaseInfo.getInstance(this).getInfo().getUserId(), new ActivityJsonCallback<IMUserInfo>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        add(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object data, String code, String message, int id) {
                        // The record is saved before it is shown, so later media sends find it in
                        // me() rather than building a name-only sender.
                        UserInfoManager.getInstance().save((IMUserInfo) data);
                        add(((IMUserInfo) data).getUsername());
                    }
                }));
        button(R.string.im_entrance, () -> presenter.uploadEntrance(extra("fromType"), extra("fromId")));
        button(R.string.im_report_exclusive, () -> presenter.reportExclusive());
        // Each click builds a new IMServiceApi and sends the input text as the error report.
        button(R.string.im_report_error, () -> new IMServiceApi(this).reportError(this, inputText(), new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                add(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int id) {
                add((String) data);
            }
        }));
        button(R.string.im_recalled, () -> new ApiRequest().getRecalledMsgIds(this, new ActivityJsonCallback<RecalledMsgIds>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                add(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int id) {
                // String.valueOf prints "null" when getMsgIds returns null.
                add(String.valueOf(((RecalledMsgIds) data).getMsgIds()));
            }
        }));
    }

    /** The signed-in member as the sender, from the user info loaded for the name, else by the name alone. */
    private IMUserInfo me() {
        String name = BaseInfo.getInstance(this).getInfo().getUserName();
        // Returns the record saved by the my-info button or by other code that saves user info for
        // this name.
        IMUserInfo me = UserInfoManager.getInstance().get(name);
        // The fallback holds only the name and is not saved, so each call builds a fresh one.
        if (me == null) {
            me = new IMUserInfo();
            me.setUsername(name);
        }
        return me;
    }

    /**
     * Peer and group messages live in separate stores, so a lookup only finds a message when the
     * flag matches the one used at insertion.
     */
    private MessageDB store(boolean group) {
        return group ? GroupMessageDB.getInstance() : PeerMessageDB.getInstance();
    }

    private IMUserInfo peer() {
        // Null when no user info is saved for the "username" extra; the upload calls then receive
        // null as the receiver.
        return UserInfoManager.getInstance().get(extra("username"));
    }

    /**
     * Parses the trimmed text and turns any non-number into 0: " 42 " gives 42, while "4a" or ""
     * gives 0.
     */
    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A message waiting for the input's file, and the file's record. */
    private IMFileDataBean newFile(StorageType type) {
        // Prefers the path SdkFileStorage already keeps for this input and type; when that is
        // empty, the input text itself is used as the path.
        String kept = SdkFileStorage.getExistingFilePath(inputText(), type);
        String path = TextUtils.isEmpty(kept) ? inputText() : kept;
        IMessage message = new IMessage();
        message.setUUID(UUID.randomUUID().toString());
        // The file record is linked to the message through this fid, which equals the UUID.
        message.fid = message.getUUID();
        message.timestamp = System.currentTimeMillis();
        // Insertion comes before msgLocalID is read below, so the record takes whatever local id
        // the message carries after insertion.
        store(isGroup).insertMessage(message);
        messages.add(message);
        IMFileDataBean file = new IMFileDataBean();
        file.setId(nextFileId++);
        file.setFid(message.fid);
        file.setMessageId(message.msgLocalID);
        file.setFilePath(path);
        // The path doubles as the poster.
        file.setPoster(path);
        // A missing or wrong path gives size 0 rather than an error.
        file.setFsize(new File(path).length());
        IMFileDataManager.getInstance().save(file);
        return file;
    }

    @Override
    public void showCommonWords(List<IMCommonWordsBean> list, int sourceType) {
        for (IMCommonWordsBean words : list) {
            add(words.getContent());
        }
    }

    @Override
    public void showUserInfo(IMUserInfo userinfo, boolean showDialog, boolean checkApplyCoupon) {
        add(userinfo.getUsername());
    }

    @Override
    public void showUserComments(List<IMUserComment> list) {
        for (IMUserComment comment : list) {
            add(comment.getContent());
        }
    }

    @Override
    public void showEmployeeWorkStatus(EmployeeWorkStatusBean result) {
        add(result.getName() + " " + result.getStatus());
    }

    @Override
    public void setStaffFlag(boolean isCommonStaff, String username) {
        // Formats the username and the flag, as "true" or "false", into the staff flag string.
        add(getString(R.string.im_staff_flag, username, String.valueOf(isCommonStaff)));
    }

    @Override
    public void onUserInfoError(String msg, boolean showDialog, boolean checkApplyCoupon) {
        add(msg);
    }

    @Override
    public void onUploadFail(long messageId, boolean isGroup) {
        // The parameter shadows the field, so the store searched is the one the callback names.
        IMessage message = store(isGroup).getMessage(messageId);
        if (message != null) {
            // If the message is not in the store, nothing is marked, but the failure text is still
            // shown.
            message.setFailure(true);
        }
        add(getString(R.string.im_upload_fail, messageId));
    }

    @Override
    public void sendMediaMessage(Text text, long messageId, boolean isGroup) {
        IMessage message = store(isGroup).getMessage(messageId);
        if (message != null) {
            // Fills the placeholder message that newFile created with the uploaded media body.
            message.setContent(text);
        }
        add(getString(R.string.im_media_sent, text.text));
    }

    @Override
    public void onDeleteKefuHistorySuccess(String msg) {
        add(msg);
    }

    @Override
    public void showError(String msg) {
        add(msg);
    }

    @Override
    public void showEvaluateTags(int sourceType, List<IMEvaluateTagBean> list) {
        for (IMEvaluateTagBean tag : list) {
            // Prints each tag's id next to its name, so the ids can be copied into the input for
            // rating.
            add(tag.getId() + " " + tag.getName());
        }
    }

    @Override
    public void onHistoryError(String msg) {
        add(msg);
    }

    @Override
    public void showHistoryMessages(List<IMMyMessage> list, boolean firstPage) {
        for (IMMyMessage message : list) {
            add(message.getContent());
        }
    }

    @Override
    public void showExclusiveWelcome(IMExclusiveWelcomeBean result) {
        add(result.getContent());
    }

    @Override
    public void showEvaluateError(String msg) {
        add(msg);
    }

    @Override
    public void onRecallMessage(String msg, IMessage iMessage) {
        add(msg);
    }

    @Override
    public void onDeleteMessage(String msg, IMessage iMessage) {
        // List.remove(Object) matches by equals and leaves the list unchanged when the message is
        // not in it.
        messages.remove(iMessage);
        add(msg);
    }

    @Override
    public void onCloseChatSuccess(String msg) {
        add(msg);
    }

    @Override
    public void onStaffListEmpty() {
        // Falls back to the staff held locally; the empty notice appears only when that is empty
        // too, and then the loop adds nothing.
        List<IMStaffInfo> staff = IMStaffInfoHelper.getInstance().getAll();
        if (staff.isEmpty()) {
            add(getString(R.string.im_staff_empty));
        }
        for (IMStaffInfo info : staff) {
            add(info.getUsername() + " " + info.getName());
        }
    }

    @Override
    public void refreshList() {
        // the product and order buttons take several ids, comma-separated
        for (String id : inputText().split(",")) {
            // Each trimmed id is tried as a product and as an order, so one id can print two
            // lines; for example "12, 34" looks up "12" and "34" in both managers.
            IMProductDataBean product = IMProductDataManager.getInstance().get(id.trim());
            if (product != null) {
                add(product.getUqId() + " " + product.getProductName());
            }
            IMOrderDataListBean.OrderData order = IMOrderDataManager.getInstance().get(id.trim());
            if (order != null) {
                add(order.getOrderId());
            }
        }
    }

    @Override
    public void onBrowsingHistoryError(String msg) {
        add(msg);
    }

    @Override
    public void showBrowsingHistory(IMWatchRecordListNewBean list) {
        if (list.getList() != null) {
            for (IMWatchRecordListNewBean.RecordBean record : list.getList()) {
                add(record.getPpid() + " " + record.getProductName());
            }
        }
    }

    @Override
    public void onOrderListError(String msg) {
        add(msg);
    }

    @Override
    public void showOrderList(IMOrderListNewBean list) {
        if (list.getList() != null) {
            for (IMOrderListNewBean.OrderBean order : list.getList()) {
                add(order.getOrderId() + " " + order.getTitle());
            }
        }
    }
}
