/*
 * Connects chat, order-list and browsing-history screens to the IM service API. Most public
 * methods send one request through an IMServiceApi made per presenter. Each callback logs the
 * result, writes to local stores (message databases, file, product, order, user and staff caches),
 * and/or reports to one of three view interfaces. Each constructor sets only one view, so methods
 * that call chatView, orderView or browsingView need the matching constructor. The upload methods
 * move a file record through numeric statuses, upload the local file, build a Text message from
 * the result, and pass it to the view to send.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.controller.ImChatItemControllerBase;
import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.entity.IMEvaluateTagBean;
import com.beetle.bauhinia.entity.IMMyMessage;
import com.beetle.bauhinia.entity.IMUserComment;
import com.beetle.bauhinia.helper.IMHelper;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtil;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.imjiuji.helper.IMServiceApi;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.util.AndroidQUtils;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.DebugLog;

import imageutil.BitmapSizeUtils;
import imdata.IMFileDataManager;
import imdata.IMOrderDataManager;
import imdata.IMProductDataManager;
import imdata.IMStaffInfoHelper;
import imdata.UserInfoManager;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatPresenter {
    /**
     * Built in every constructor from the given context; all network calls go through it.
     */
    private IMServiceApi helper;
    private Context context;
    /**
     * Set only by the ChatView constructor and null otherwise. Methods that report to chatView
     * must be called on a presenter built with a ChatView.
     */
    private ChatView chatView;
    /**
     * Set only by the OrderListView constructor; only getUserOrderByType reports to it.
     */
    private OrderListView orderView;
    /**
     * Set only by the BrowsingHistoryView constructor; only getUserBrowsingHistory reports to it.
     */
    private BrowsingHistoryView browsingView;

    /**
     * Chat-screen constructor: orderView and browsingView stay null.
     */
    public ChatPresenter(Context context, ChatView chatView){
        this.context = context;
        this.helper = new IMServiceApi(context);
        this.chatView = chatView;
    }
    /**
     * Order-list constructor: chatView and browsingView stay null.
     */
    public ChatPresenter(Context context,OrderListView orderView){
        this.context = context;
        this.helper = new IMServiceApi(context);
        this.orderView = orderView;
    }
    /**
     * Browsing-history constructor: chatView and orderView stay null.
     */
    public ChatPresenter(Context context,BrowsingHistoryView browsingView){
        this.context = context;
        this.helper = new IMServiceApi(context);
        this.browsingView = browsingView;
    }
    /**
     * Fire-and-forget: both outcomes are only logged, and no view is told.
     */
    public void setHistoryAsRead(String targetType,String staffId){
        helper.setHistoryAsRead(targetType, staffId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->setHistoryAsRead:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->setHistoryAsRead:" + code);
            }
        });
    }
    /**
     * Sends the entry source to the server. Success and failure are only logged, so the caller
     * gets no signal either way.
     */
    public void uploadEntrance(String fromType,String fromId){
        DebugLog.log("uploadEntrance:"+fromType+":"+fromId);
        helper.uploadEntrance(fromType, fromId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLog.log("uploadEntranceFail:"+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int id) {
                DebugLog.log("uploadEntranceSucc:"+code);
            }
        });
    }

    /**
     * 发起评价
     * @param staffId 客服id
     * @param star 星级
     * @param tagIds
     */
    public void addKefuComment(int staffId, int star, String tagIds, String content, String dialogueId, int settleStatus,ActivityJsonCallback callback){
        // Passes the arguments straight through with the caller's own callback, so the caller
        // handles all results.
        helper.addKefuComment(staffId,star,tagIds,dialogueId,content,settleStatus,callback);
    }

    /**
     * Only logs the result, so callers cannot tell whether the order info was attached.
     */
    public void addOrderInfo(String targetId, int type, int orderId) {
        helper.addOrderInfo(targetId, type, orderId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLog.log("addOrderInfoFail:"+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int id) {
                DebugLog.log("addOrderInfoSucc:"+code);
            }
        });
    }


    /**
     * On failure the error text goes to chatView.showError. On success the server's message string
     * is passed on, not the data payload.
     */
    public void deleteKefuHistory(long deleteTime) {
        helper.deleteKefuMessage(deleteTime, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLog.log("deleteKefuHistoryFail:"+e.getLocalizedMessage());
                chatView.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int id) {
                DebugLog.log("deleteKefuHistorySucc:"+code);
                chatView.onDeleteKefuHistorySuccess(message);
            }
        });
    }

    /**
     * 删除聊天
     * @param msg
     * @param isGroup
     * @param remoteUid
     */
    public void deleteMessage(IMessage msg, boolean isGroup, String remoteUid) {
        // A message whose send failed was never stored on the server, so it is removed only
        // locally and no request is made.
        if(msg.isFailure()){
            // A nonzero local ID means the message sits in a local message database. With zero,
            // the only local trace is the pending file record keyed by msg.fid.
            if (msg.msgLocalID != 0) {
                if (isGroup) {
                    GroupMessageDB.getInstance().removeMessage(msg.msgLocalID);
                } else {
                    PeerMessageDB.getInstance().removeMessage(msg.msgLocalID);
                }

                // Also clears the send-fail record kept for this local ID and peer. Without this,
                // stale fail state for a deleted row could remain.
                ImChatItemControllerBase.checkAndRemoveSendFail(msg.msgLocalID + "",remoteUid);
            } else {
                IMFileDataManager.getInstance().delete(msg.fid);
            }
            // The view gets a fixed success text here, while the server path passes the response
            // data instead.
            chatView.onDeleteMessage("删除成功",msg);
            return;
        }
        // Sent messages are deleted on the server by UUID. The local row is only updated once the
        // server confirms.
        helper.deleteMessages(msg.getUUID(), new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->deleteMessageFail:" + e.getLocalizedMessage());
                // Failures show a toast instead of going through chatView, so the view is not told
                // that the deletion failed.
                ToastUtil.showMessage(ChatPresenter.this.context,e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->deleteMessageSucc:" + code);
                if (isGroup) {
                    // Marks the row with stat 1 instead of removing it; the store must match
                    // isGroup.
                    GroupMessageDB.getInstance().setMessageStats(msg.msgLocalID, 1);
                } else {
                    PeerMessageDB.getInstance().setMessageStats(msg.msgLocalID, 1);
                }
                // Data is cast to String, which matches the callback's declared String type.
                chatView.onDeleteMessage((String) data,msg);
            }
        });
    }
    /**
     * The requested type is echoed back to showCommonWords with the list, so the view can tell
     * which type each reply belongs to.
     */
    public void getCommonWords(int type){
        helper.getCommonWords(type,new ActivityJsonCallback<List<IMCommonWordsBean>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->getCommonWordsFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->getCommonWordsSucc:" + code);
                List<IMCommonWordsBean> list = (List<IMCommonWordsBean>) data;
                chatView.showCommonWords(list,type);
            }
        });
    }
    public void getUserComments(){
        helper.getCurrentUserComment(new ActivityJsonCallback<List<IMUserComment>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Reads the extra data saved by the callback as JSON to decide whether the error
                // reaches the user.
                JSONObject jsonObject = JSON.parseObject(this.getExtraData());
                // The error is shown when the extra data does not parse to an object, or when it
                // has a code other than 1004. Example: {"code":500} is shown; {"code":1004} and an
                // object with no "code" key are not.
                if (jsonObject == null || (jsonObject.containsKey("code") && jsonObject.getIntValue("code") != 1004)) {
                    chatView.showError(e.getLocalizedMessage());
                }
            }

            @Override
            public void onSucc(Object data, String code, String message, int id) {
                // The list is passed on unchecked, so a null or empty list reaches the view as it
                // is.
                List<IMUserComment> list = (List<IMUserComment>) data;
                chatView.showUserComments(list);
            }
        });
    }
    public void getDepartStaffInfo(int departId){
        helper.getDepartStaffInfo(departId, new ActivityJsonCallback<IMUserInfo>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->getDepartStaffInfoFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->getDepartStaffInfoSucc:" + code);
                IMUserInfo info = (IMUserInfo) data;
                // isCommonStaff is false only when the username equals "n_staff_" plus the
                // department ID. With departId 12, the username "n_staff_12" gives false and
                // "alice" gives true. The username is passed along either way.
                chatView.setStaffFlag(!("n_staff_" + departId).equals(info.getUsername()), info.getUsername());
            }
        });
    }
    /**
     * Failures are only logged, so the view keeps whatever status it showed before.
     */
    public void getEmployeeWorkStatus(int staffId){
        helper.getEmployeeWorkStatus(staffId, new ActivityJsonCallback<EmployeeWorkStatusBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->getEmployeeWorkStatusFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->getEmployeeWorkStatusSucc:" + code);
                EmployeeWorkStatusBean info = (EmployeeWorkStatusBean) data;
                chatView.showEmployeeWorkStatus(info);
            }
        });
    }
    /**
     * Like getEmployeeWorkStatus: only success reaches the view, and errors are just logged.
     */
    public void getExclusiveWelcome(String targetId){
        helper.getExclusiveWelcomes(targetId, new ActivityJsonCallback<IMExclusiveWelcomeBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->getExclusiveWelecomesFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->getExclusiveWelecomesSucc:" + code);
                IMExclusiveWelcomeBean info = (IMExclusiveWelcomeBean) data;
                chatView.showExclusiveWelcome(info);
            }
        });
    }
    /**
     * 获取历史数据
     * @param beginTime
     * @param size
     * @param targetId
     * @param isGroup
     * @param firstPage
     */
    public void getHistoryMessages(long beginTime, int size, String targetId, boolean isGroup, boolean firstPage) {
        // The isGroup flag goes to the request only. The helper method is called for both peer and
        // group history.
        helper.getGroupMessageHistory(beginTime, size, targetId, isGroup, new ActivityJsonCallback<List<IMMyMessage>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"getHistoryMsgFail:"+e.getLocalizedMessage());
                chatView.onHistoryError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"getHistoryMsgSucc:"+code);
                // firstPage is passed to the view unchanged. On failure onHistoryError is called
                // instead, without firstPage.
                chatView.showHistoryMessages((List<IMMyMessage>) data,firstPage);
            }
        });
    }
    /**
     * showDialog and checkApplyCoupon are not used in the request. They are passed back on both
     * success and error so the view can continue the action that started the lookup.
     */
    public void getUserInfoByUsername(String userName,String staffId,boolean showDialog,boolean checkApplyCoupon){
        this.helper.getUserInfo(context,userName, staffId,new ActivityJsonCallback<IMUserInfo>(this.context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"getUserInfoByUsernameFail:"+e.getLocalizedMessage());
                chatView.onUserInfoError(e.getLocalizedMessage(),showDialog,checkApplyCoupon);
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"getUserInfoByUsernameSucc:"+code);
                // The view is updated before the user is cached. Both use the same object, so
                // later cache reads see the fetched info.
                chatView.showUserInfo((IMUserInfo) data,showDialog,checkApplyCoupon);
                UserInfoManager.getInstance().save((IMUserInfo) data);
            }
        });
    }
    /**
     * Unlike getUserInfoByUsername, the result goes only to the given callback: chatView is not
     * called and the user cache is not updated.
     */
    public void getUserInfo(String userName,String uid,ActivityJsonCallback callback){
        helper.getUserInfo(context,userName, uid,callback);
    }

    /**
     * sourceType is echoed to showEvaluateTags so the view can match tags to the rating source it
     * asked for.
     */
    public void getEvaluateTags(int sourceType) {
        helper.getKefuComments(sourceType, new ActivityJsonCallback<List<IMEvaluateTagBean>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                chatView.showEvaluateError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int id) {
                List<IMEvaluateTagBean> evaluteList = (List<IMEvaluateTagBean>) data;
                chatView.showEvaluateTags(sourceType,evaluteList);
            }
        });
    }

    /**
     * 获取商品信息
     * @param uqIds
     */
    public void getProductInfo(String uqIds,String type,boolean withMessage,boolean sendPropertyMsg) {
        // type is forwarded to the request. withMessage only decides whether the list is refreshed
        // after saving.
        helper.getProductInfo(uqIds, type,new ActivityJsonCallback<List<IMProductDataBean>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception error, int id) {
                DebugLog.log("jchat->getProductInfoFail:" + error.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object response, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->getProductInfoSucc:" + code);
                List<IMProductDataBean> beanList = (List<IMProductDataBean>) response;
                // A null or empty result returns early, so nothing is saved and no refresh happens
                // even when withMessage is true.
                if(beanList == null || beanList.size() <= 0){
                    return;
                }
                // Copies each uqId into ppid before saving, so stored products can be found by
                // ppid with the same value.
                for (IMProductDataBean bean : beanList){
                    bean.setPpid(bean.getUqId());
                }
                // The whole batch is saved in one call before any refresh, so the refreshed list
                // reads the new product data.
                IMProductDataManager.getInstance().save(beanList);
                if(withMessage)
                    chatView.refreshList();
            }
        });
    }

    /**
     * 获取职员列表
     */
    public void getStaffList(){
        helper.getStaffList(new ActivityJsonCallback<List<IMStaffInfo>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("getStaffListFail:"+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("getStaffListSucc:"+code);
                // The cached list is read before the new data is saved. Reversing these two calls
                // would test the new list and miss the first-fill case.
                List<IMStaffInfo> oldList =IMStaffInfoHelper.getInstance().getAll();
                IMStaffInfoHelper.getInstance().save((List<IMStaffInfo>) data);
                // Only an empty cache before this fetch triggers onStaffListEmpty, so the view
                // hears about it once, on the first successful load.
                if(oldList.size() == 0){//没有缓存数据
                    chatView.onStaffListEmpty();
                }

            }
        });
    }

    /**
     * Requires the BrowsingHistoryView constructor, since both outcomes go to browsingView.
     */
    public void getUserBrowsingHistory(String tabs,int page){
        helper.getBrowsingHistory(tabs, page, new ActivityJsonCallback<IMWatchRecordListNewBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->getUserBrowsingHistoryFail:" + e.getLocalizedMessage());
                browsingView.onBrowsingHistoryError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->getUserBrowsingHistorySucc:" + code);
                IMWatchRecordListNewBean list = (IMWatchRecordListNewBean) data;
                browsingView.showBrowsingHistory(list);
            }
        });
    }

    /**
     * Requires the OrderListView constructor. All filter values go to the request unchanged, and
     * the result goes to orderView.
     */
    public void getUserOrderByType(String uid,String keyword,String status,boolean displayInvoice,int page){
        helper.getUserOrders(uid, keyword, status, displayInvoice, page, new ActivityJsonCallback<IMOrderListNewBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->getUserOrderByTypeFail:" + e.getLocalizedMessage());
                orderView.onOrderListError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->getUserOrderByTypeSucc:" + code);
                IMOrderListNewBean list = (IMOrderListNewBean) data;
                orderView.showOrderList(list);
            }
        });
    }
    /**
     * content is sent as the request body as it is. Errors are only logged and the view is not
     * told.
     */
    public void getUserOrderByTypeAndIds(String content,boolean refresh){

        helper.getOrdersByType(content, new ActivityJsonCallback<IMOrderDataListBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->getUserOrderByTypeAndIdsFail:"+e.getLocalizedMessage());

            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->getUserOrderByTypeAndIdsSucc:"+code);
                IMOrderDataListBean orderData = (IMOrderDataListBean) data;
                // A null result, null list or empty list returns early, so the order cache is not
                // touched and no refresh happens.
                if(orderData == null || orderData.getList() == null || orderData.getList().size() <= 0){

                    return;
                }
                IMOrderDataManager.getInstance().save(orderData.getList());
                // The refresh runs after the save, so the list redraws with the stored orders.
                if(refresh)
                    chatView.refreshList();
            }
        });
    }

    /**
     * Recalls on the server by UUID. The local row changes only on success.
     */
    public void recallMessage(IMessage msg){
        helper.recallMessages(msg.getUUID(), new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->recallMessageFail:" + e.getLocalizedMessage());
                ToastUtil.showMessage(ChatPresenter.this.context,e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->recallMessageSucc:" + code);
                // Writes stat 2 to the peer message store only, using the message's local ID.
                PeerMessageDB.getInstance().setMessageStats(msg.msgLocalID,2);
                chatView.onRecallMessage((String) data,msg);
            }
        });
    }

    /**
     * Both outcomes are only logged, with the same prefix for success and failure.
     */
    public void reportExclusive(){
        helper.getExclusiveReportInfo(new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLog.log("reportExclusive:"+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int id) {
                DebugLog.log("reportExclusive:"+code);
            }
        });
    }

    /**
     * On success the server's message string goes to onCloseChatSuccess; on failure the error text
     * goes to showError.
     */
    public void closeChat(){
        helper.closeDialogue(new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("jchat->closeChatFail:" + e.getLocalizedMessage());
                chatView.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.log("jchat->closeChatSucc:" + code);
                chatView.onCloseChatSuccess(message);
            }
        });
    }


    /**
     * 发送图片
     * @param fileDataBean
     * @param userInfo
     * @param toUserInfo
     * @param timestamp
     */
    public void uploadImage(IMFileDataBean fileDataBean, IMUserInfo userInfo, IMUserInfo toUserInfo, long timestamp,boolean isGroup){
        // Status 1 is set before the request starts. The callbacks later replace it with 3 on
        // failure, or 2 then 4 on success.
        IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 1);
        helper.uploadFile(fileDataBean.isUri()?null:new File(fileDataBean.getFilePath()),fileDataBean.isUri()? Uri.parse(fileDataBean.getFilePath()):null, new ActivityJsonCallback<FileResultBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"uploadFail:"+fileDataBean.toString());
                DensityUtils.showToast(ChatPresenter.this.context,"图片上传失败");
                // Status 3 is recorded before the view is told. The failed message is looked up
                // through the file record's message ID and passed on with isGroup.
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 3);
                chatView.onUploadFail(IMFileDataManager.getInstance().getMessageId(fileDataBean.getId()),isGroup);

            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"uploadSucc:"+fileDataBean.toString());
                // Status 2 is set as soon as the server answers, before the message is built.
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 2);
                FileResultBean result = (FileResultBean) data;
                BitmapFactory.Options bitmapFactory;
                // Width and height come from the local source, read the same way it was uploaded:
                // through a content Uri or by decoding the file path's bounds.
                if(fileDataBean.isUri()){
                    bitmapFactory = AndroidQUtils.get(ChatPresenter.this.context, Uri.parse(fileDataBean.getFilePath()));
                }else {
                     bitmapFactory = BitmapSizeUtils.decodeBounds(fileDataBean.getFilePath());
                }
                // Builds a type-1 Text message with the server's file path, the local file size
                // and duration, the decoded bounds, and the sender, receiver and timestamp given
                // by the caller.
                Text messageText = IMMyMessageHelper.createTextMessage(ChatPresenter.this.context,1, "", result.getFilePath(), "", fileDataBean.getFsize(), bitmapFactory.outWidth, bitmapFactory.outHeight, fileDataBean.getDuration(), 0,"", 0, "", "", 0, "", userInfo,toUserInfo,timestamp);
                chatView.sendMediaMessage(messageText,IMFileDataManager.getInstance().getMessageId(fileDataBean.getId()),isGroup);
                // Status 4 is set only after sendMediaMessage returns, so a record at status 2 has
                // been uploaded but not yet handed to the view.
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 4);
            }

        });
    }

    /**
     * 上传视频
     * @param fileDataBean
     * @param userInfo
     * @param toUserInfo
     * @param timestamp
     */
    public void uploadVideo(IMFileDataBean fileDataBean, IMUserInfo userInfo, IMUserInfo toUserInfo, long timestamp){
        // Follows the same status sequence as uploadImage: 1 before upload, 3 on error, 2 then 4
        // on success.
        IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 1);
        helper.uploadFile(fileDataBean.isUri()?null:new File(fileDataBean.getFilePath()),fileDataBean.isUri()? Uri.parse(fileDataBean.getFilePath()):null, new ActivityJsonCallback<FileResultBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"uploadFail:"+fileDataBean.toString());
                DensityUtils.showToast(ChatPresenter.this.context,"视频上传失败");
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 3);
                // Videos are always reported as non-group: false is passed here and in
                // sendMediaMessage.
                chatView.onUploadFail(IMFileDataManager.getInstance().getMessageId(fileDataBean.getId()),false);

            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"uploadSucc:"+fileDataBean.toString());
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 2);
                FileResultBean result = (FileResultBean) data;
                // Width and height come from decoding the poster file's bounds, not the video,
                // even when the video itself is a content Uri.
                BitmapFactory.Options bitmapFactory = BitmapSizeUtils.decodeBounds(fileDataBean.getPoster());
                // Builds a type-6 Text message. The thumbnail URL is the uploaded path plus
                // ".jpg?ss=0", so "a/b.mp4" becomes "a/b.mp4.jpg?ss=0".
                Text text = IMMyMessageHelper.createTextMessage(ChatPresenter.this.context,6, "", result.getFilePath(), result.getFilePath()+".jpg?ss=0", fileDataBean.getFsize(),bitmapFactory.outWidth,bitmapFactory.outHeight,fileDataBean.getDuration(),0,"",0,"","",0,"",userInfo,toUserInfo,timestamp);
                chatView.sendMediaMessage(text,IMFileDataManager.getInstance().getMessageId(fileDataBean.getId()),false);
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 4);
            }

        });
    }
    /**
     * 上传语音
     * @param fileDataBean
     * @param userInfo
     * @param toUserInfo
     * @param timestamp
     */
    public void uploadVoice(IMFileDataBean fileDataBean, IMUserInfo userInfo, IMUserInfo toUserInfo, long timestamp){
        IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 1);
        // Voice files are always uploaded as a plain File from the stored path, with no Uri.
        helper.uploadFile(new File(fileDataBean.getFilePath()),null, new ActivityJsonCallback<FileResultBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"uploadFail:"+fileDataBean.toString());
                DensityUtils.showToast(ChatPresenter.this.context,"语音上传失败");
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 3);
                chatView.onUploadFail(IMFileDataManager.getInstance().getMessageId(fileDataBean.getId()),false);

            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String code, @Nullable String message, int id) {
                DebugLog.logWithTag(IMHelper.IMOA_LOG_TAG,"uploadSucc:"+fileDataBean.toString());
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 2);
                FileResultBean result = (FileResultBean) data;

                // Builds a type-2 Text message with width and height fixed at 0. Only size and
                // duration describe the recording.
                Text text = IMMyMessageHelper.createTextMessage(ChatPresenter.this.context,2, "", result.getFilePath(), "", fileDataBean.getFsize(),0,0,fileDataBean.getDuration(),0,"",0,"","",0,"",userInfo,toUserInfo,timestamp);
                chatView.sendMediaMessage(text,IMFileDataManager.getInstance().getMessageId(fileDataBean.getId()),false);
                // As with images and videos, status 4 follows the hand-off to the view.
                IMFileDataManager.getInstance().setStatus(fileDataBean.getId(), 4);
            }

        });
    }

    /**
     * Callbacks for the chat screen. Every ChatPresenter method except those for orders and
     * browsing history reports here, so the implementation must be the view given to the ChatView
     * constructor.
     */
    public interface ChatView {
        void showCommonWords(List<IMCommonWordsBean> list,int sourceType);
        void showUserInfo(IMUserInfo userinfo,boolean showDialog,boolean checkApplyCoupon);
        void showUserComments(List<IMUserComment> list);
        void showEmployeeWorkStatus(EmployeeWorkStatusBean result);
        /**
         * isCommonStaff is computed in getDepartStaffInfo from the department ID and the returned
         * username.
         */
        void setStaffFlag(boolean isCommonStaff,String username);
        void onUserInfoError(String msg,boolean showDialog,boolean checkApplyCoupon);
        /**
         * messageId is the message linked to the failed file record, taken from IMFileDataManager
         * at failure time.
         */
        void onUploadFail(long messageId,boolean isGroup);
        /**
         * Gets the built media message and the ID of the pending message it belongs to. Status 4
         * is written only after this returns.
         */
        void sendMediaMessage(Text text,long messageId,boolean isGroup);
        void onDeleteKefuHistorySuccess(String msg);
        void showError(String msg);
        void showEvaluateTags(int sourceType,List<IMEvaluateTagBean> list);
        void onHistoryError(String msg);
        void showHistoryMessages(List<IMMyMessage> list,boolean firstPage);
        void showExclusiveWelcome(IMExclusiveWelcomeBean result);
        void showEvaluateError(String msg);
        void onRecallMessage(String msg,IMessage iMessage);
        void onDeleteMessage(String msg,IMessage iMessage);
        void onCloseChatSuccess(String msg);
        /**
         * Fires only when the staff cache was empty before a successful staff-list fetch.
         */
        void onStaffListEmpty();
        /**
         * Called after new product or order data is saved, when the caller asked for a refresh.
         */
        void refreshList();
    }
    /**
     * Only getUserBrowsingHistory reports here, with the error text or the fetched page.
     */
    public interface BrowsingHistoryView{
        void onBrowsingHistoryError(String msg);
        void showBrowsingHistory(IMWatchRecordListNewBean list);
    }
    /**
     * Only getUserOrderByType reports here, with the error text or the fetched page.
     */
    public interface OrderListView{
        void onOrderListError(String msg);
        void showOrderList(IMOrderListNewBean list);
    }
}
