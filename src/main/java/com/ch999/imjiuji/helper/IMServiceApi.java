/*
 * Wraps the messaging backend's HTTP endpoints, one method per call. Each method builds a fresh
 * HttpHelper request, adds its query or form parameters and a Context tag, and hands the reply to
 * the caller's ActivityJsonCallback, whose type parameter sets how the JSON reply is read. Most
 * calls go under imServiceUrl. Browsing history, orders and product data use imWebUrl, the
 * work-status lookup uses oaUrl, and order data and error reports use their own full URLs. Between
 * calls the methods keep only the base URLs and the constructor's Context, so the calls need no
 * set order.
 */
package com.ch999.imjiuji.helper;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.beetle.bauhinia.entity.IMEvaluateTagBean;
import com.beetle.bauhinia.entity.IMMyMessage;
import com.beetle.bauhinia.entity.IMUserComment;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ApiConfig;

public class IMServiceApi {
    /**
     * Field initializers run once per instance, so both base URLs capture the ApiConfig host
     * at construction. A later change to the base URL does not reach an existing instance.
     */
    public String imServiceUrl = ApiConfig.getHost() + "/imservice/api/";
    /**
     * Base for the browsing-history, user-order and product-info calls. Unlike imServiceUrl it
     * starts from ApiConfig.getBaseUrl() and appends "im/" with no leading slash, so that base is
     * expected to end in a slash.
     */
    public String imWebUrl = ApiConfig.getBaseUrl() + "im/";
    /**
     * Fixed absolute base, not taken from ApiConfig, and used only by getEmployeeWorkStatus, so a
     * host change made through ApiConfig does not move it.
     */
    public String oaUrl = "https://m.mall.example/web/api/oa/";
    /**
     * Given to tag() on every request except in getUserInfo and reportError, which tag with their
     * own Context argument instead.
     */
    public Context context;

    public IMServiceApi(Context context) {
        this.context = context;
    }

    /**
     * 添加客服点评
     */
    public void addKefuComment(int staffId, int star, String tagIds, String dialogueId, String content, int settleStatus, ActivityJsonCallback<String> callback) {
        // Sent as a form POST. staffId, star and settleStatus go as int params, while tagIds is
        // passed through as one string, so the caller decides how several tags are joined.
        new HttpHelper().post().url(imServiceUrl + "kefu/addKeFuComment/v1")
                .addIntParam("staffId", staffId)
                .addIntParam("star", star)
                .addParam("tagIds", tagIds)
                .addParam("dialogueId", dialogueId)
                .addParam("content", content)
                .addIntParam("settleStatus", settleStatus)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 添加用户选择的浏览记录
     */
    public void addOrderInfo(String target, int type, int orderId, ActivityJsonCallback<String> callback) {
        // A GET even though it adds a record; the target string is sent under the key targetId.
        new HttpHelper().get().url(imServiceUrl + "imOrderInfo/addOrderInfo/v1")
                .tag(context)
                .addParam("targetId", target)
                .addIntParam("type", type)
                .addIntParam("orderId", orderId)
                .build().execute(callback);
    }


    /**
     * 结束会话
     *
     */
    public void closeDialogue(ActivityJsonCallback<String> callback) {
        // The request carries no parameters, only the Context tag.
        new HttpHelper().post().url(imServiceUrl + "imDialogueRecord/close/v1")
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 删除会话客服端消息
     *
     *  @param deleteTime 删除消息时间
     */
    public void deleteKefuMessage(long deleteTime, ActivityJsonCallback<String> callback) {
        // The long is turned into a decimal string by concatenation and sent as deleteTs, e.g.
        // 1234567890123 becomes "1234567890123".
        new HttpHelper().post().url(imServiceUrl + "imMsgStatus/delete/kefu/message/v1")
                .tag(context)
                .addParam("deleteTs", deleteTime + "")
                .build().execute(callback);
    }

    /**
     * 删除消息
     *
     *  @param ids 删除消息的id数组
     */
    public void deleteMessages(String ids, ActivityJsonCallback<String> callback) {
        // userType is fixed at 0 and sent as an int param; msgIds is the single string the caller
        // built, sent unchanged.
        new HttpHelper().post().url(imServiceUrl + "messageTools/delete/messages/v1")
                .tag(context)
                .addIntParam("userType", 0)
                .addParam("msgIds", ids)
                .build().execute(callback);
    }

    /**
     * 获取当前用户评价
     *
     */
    public void getCurrentUserComment(ActivityJsonCallback<List<IMUserComment>> callback) {
        new HttpHelper().get().url(imServiceUrl + "kefu/getCurrentUserComment/v1")
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 根据客服id获取客服信息
     */
    public void getDepartStaffInfo(int ch999Id, ActivityJsonCallback<IMUserInfo> callback) {
        new HttpHelper().get().url(imServiceUrl + "DepartStaff/getDepartStaffInfo/v1")
                .tag(context)
                .addIntParam("staffId", ch999Id)
                .build().execute(callback);
    }

    /**
     * 获取客服在职状态
     */
    public void getEmployeeWorkStatus(int targetUid, ActivityJsonCallback<EmployeeWorkStatusBean> callback) {
        // The staff id is sent under the key ch999Id to the fixed oaUrl base rather than to
        // imServiceUrl.
        new HttpHelper().get().url(oaUrl + "getEmployeeWorkStatus")
                .tag(context)
                .addIntParam("ch999Id", targetUid)
                .build().execute(callback);
    }

    /**
     * 获取专属顾问欢迎语
     */
    public void getExclusiveWelcomes(String targetUid, ActivityJsonCallback<IMExclusiveWelcomeBean> callback) {
        // The string id goes as targetId.
        new HttpHelper().get().url(imServiceUrl + "jiuji/kefu/getExclusiveWelecomes/v1")
                .addParam("targetId", targetUid)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取全部会话数据
     *
     */
    public void getConversationList(ActivityJsonCallback<List<IMMyConversation>> callback) {
        new HttpHelper().get().url(imServiceUrl + "imSession/newIM/list/v1")
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取群会话历史
     */
    public void getGroupMessageHistory(long beginTime, int size, String targetId, boolean flag, ActivityJsonCallback<List<IMMyMessage>> callback) {
        // beginTime is made into a string the same way as deleteTs. size and flag pass through
        // unchanged, the flag under the key groupFlag.
        new HttpHelper().get().url(imServiceUrl + "chatLog/newIM/msg/member/history/v1")
                .addParam("beginTime", beginTime + "")
                .addIntParam("size", size)
                .addParam("targetId", targetId)
                .addBooleanParam("groupFlag", flag)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取客服评价标签
     */
    public void getKefuComments(int staffId, ActivityJsonCallback<List<IMEvaluateTagBean>> callback) {
        // The staff id is sent under the key id, not staffId as in addKefuComment.
        new HttpHelper().get().url(imServiceUrl + "kefu/getKeFuComment/v2")
                .addIntParam("id", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取补充商品信息
     */
    public void getProductInfo(String ids, String type, ActivityJsonCallback<List<IMProductDataBean>> callback) {
        // The id string is sent as ppids together with the type string, both unchanged.
        new HttpHelper().get().url(imWebUrl + "getProductInfo/v2")
                .tag(context)
                .addParam("ppids", ids)
                .addParam("type", type)
                .build().execute(callback);

    }

    /**
     * 获取客服列表
     *
     */
    public void getStaffList(ActivityJsonCallback<List<IMStaffInfo>> callback) {
        // isGoBelieve is always sent as true; the caller cannot change it.
        new HttpHelper().get().url(imServiceUrl + "kefu/staffList")
                .addBooleanParam("isGoBelieve", true)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取浏览记录
     */
    public void getBrowsingHistory(String tabs, int pageNo, ActivityJsonCallback<IMWatchRecordListNewBean> callback) {
        // Page size is fixed at 20 here; only the page number and the tabs string come from the
        // caller.
        new HttpHelper().get().url(imWebUrl + "getUserBrowsingHistory/v2")
                .addParam("tabs", tabs)
                .addIntParam("pageNo", pageNo)
                .addIntParam("pageSize", 20)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Context context, String userName, String uid, ActivityJsonCallback<IMUserInfo> callback) {
        // Tags with the context parameter, which shadows the field, and sends both userName and
        // uid even when one of them is null.
        new HttpHelper().get().url(imServiceUrl + "common/jiuji/getUserInfo")
                .tag(context)
                .addParam("userName", userName)
                .addParam("uid", uid)
                .build().execute(callback);
    }

    /**
     * 获取用户订单
     */
    public void getUserOrders(String uid, String keyword, String status, boolean invoiceStatus, int pageNo, ActivityJsonCallback<IMOrderListNewBean> callback) {
        // The uid is sent under the key business and invoiceStatus as displayInvoice. Page size is
        // fixed at 20, as in getBrowsingHistory.
        new HttpHelper().get().url(imWebUrl + "getUserOrderByType/v2")
                .tag(context)
                .addParam("business", uid)
                .addParam("keyword", keyword)
                .addParam("status", status)
                .addBooleanParam("displayInvoice", invoiceStatus)
                .addIntParam("pageNo", pageNo)
                .addIntParam("pageSize", 20)
                .build().execute(callback);
    }

    /**
     * 获取订单数据
     */
    public void getOrdersByType(String uid, ActivityJsonCallback<IMOrderDataListBean> callback) {
        // Unlike the other calls, this one posts the uid string itself as the raw body. It goes to
        // an absolute path built from ApiConfig.getHost() rather than from a base field, with an
        // xservicename header naming the target service.
        new HttpHelper().postString()
                .url(ApiConfig.getHost() + "/cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2")
                .tag(context)
                .addHeader("xservicename", "oa-orderservice")
                .content(uid)
                .build().execute(callback);
    }


    /**
     * 获取常用回复语
     */
    public void getCommonWords(int type, ActivityJsonCallback<List<IMCommonWordsBean>> callback) {
        new HttpHelper().get().url(imServiceUrl + "imCommonlyUsedWords/getRecords/v1")
                .tag(context)
                .addIntParam("type", type)
                .build().execute(callback);
    }

    /**
     * 撤回消息
     */
    public void recallMessages(String ids, ActivityJsonCallback<String> callback) {
        // Same shape as deleteMessages, but userType goes as the string "0" through addParam
        // instead of an int param.
        new HttpHelper().post().url(imServiceUrl + "messageTools/recall/messages/v1")
                .tag(context)
                .addParam("userType", "0")
                .addParam("msgIds", ids)
                .build().execute(callback);
    }

    /**
     * 获取举报信息
     *
     */
    public void getExclusiveReportInfo(ActivityJsonCallback<String> callback) {
        // A POST with no parameters, tagged like the rest.
        new HttpHelper().post().url(imServiceUrl + "member/report/exclusive/info/v2")
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 上传错误日志
     */
    public void reportError(Context context, String message, ActivityJsonCallback<String> callback) {
        // The two entries become one JSON object with the keys serviceName and message. For
        // example, message "boom" gives an object whose message field is "boom" next to the fixed
        // service name.
        Map<String, String> params = new HashMap<>();
        params.put("serviceName", "app-jiuji-android");
        params.put("message", message);
        // Posted to a fixed absolute address that is independent of ApiConfig, and tagged with the
        // context argument rather than the field.
        new HttpHelper().postString()
                .url("https://img.mall-cdn.example/error-report/api/v1")
                .content(JSON.toJSONString(params))
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 设置已读
     */
    public void setHistoryAsRead(String targetType, String staffId, ActivityJsonCallback<String> callback) {
        // The second argument, staffId, is sent as targetId, and the first becomes targetType, so
        // the argument order does not match the key order.
        new HttpHelper().post().url(imServiceUrl + "imMessageHistory/setHistoryAsRead/v1")
                .tag(context)
                .addParam("targetId", staffId)
                .addParam("targetType", targetType)
                .build().execute(callback);
    }

    /**
     * 上报入口
     */
    public void uploadEntrance(String fromType, String fromId, ActivityJsonCallback<String> callback) {
        new HttpHelper().post().url(imServiceUrl + "entrance/upload/v1")
                .tag(context)
                .addParam("fromType", fromType)
                .addParam("fromId", fromId)
                .build().execute(callback);
    }

    /**
     * Delegates to ApiRequest under the "imservice" label. A non-null File is sent; when file is
     * null, the Uri is passed instead, as given.
     */
    public void uploadFile(File file, Uri uri, ActivityJsonCallback<FileResultBean> callback) {
        new ApiRequest().uploadFileWithCollection(context, file == null ? uri : file, "imservice", callback);
    }

}
