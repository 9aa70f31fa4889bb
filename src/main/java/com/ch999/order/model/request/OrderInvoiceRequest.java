/*
 * Wraps the invoice, order-detail, evaluation, address-change and logistics calls of the member
 * area as one-shot HTTP requests. Each method copies its arguments into query parameters, form
 * fields or a hand-built JSON body, often under different key names than the Java parameters. It
 * hands the parsed reply to an ActivityJsonCallback or JsonResponseCallback. Most endpoints sit
 * under ApiConfig.getBaseUrl(), but the logistics-log call uses a fixed absolute address. The list
 * methods page with a fixed size of 10. The class keeps no state between calls.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.order.model.WuliuLogs;
import com.ch999.order.model.bean.ChangeOrderDistributionEntity;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.EvaluateResultBean;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.NewOrderEvaluateData;
import com.ch999.order.model.bean.OrderDistributionChangeResultBean;
import com.ch999.order.model.bean.OrderDynamicsEntity;
import com.ch999.order.model.bean.OrderExpressArriveTimeBean;

import java.util.Date;
import java.util.List;

import com.scorpio.baselib.http.HttpHelper;
import config.ApiConfig;

public class OrderInvoiceRequest {


    /**
     * 添加购物车
     */
    public void addToBasket(Context context, String ppid, int count, ActivityJsonCallback<String> callBack) {
        // ppid and count go into a fastjson JSONObject, which is serialized with toJSONString and
        // posted as raw body content. This keeps count a JSON number rather than a string.
        JSONObject form = new JSONObject();
        form.put("ppid", ppid);
        form.put("count", count);

        new HttpHelper().postString()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/addBasket/v1")
                .content(form.toJSONString())
                .tag(context)
                .build()
                .execute(callBack);
    }


    /**
     * 删除【我的发票】
     */
    public void deleteInvoiceTitle(Context context, String id, ActivityJsonCallback<String> callback) {
        // Deletes a saved invoice title by its id with a form post, and the reply carries only a
        // String payload.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/deleteTitle/v1")
                .addParam("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 发送电子发票
     */
    public void sendInvoiceEmail(Context context, String id, String email, ActivityJsonCallback<String> callback) {
        // id and email travel as query parameters of a GET, not as a posted form.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/sendEmail/v1")
                .addParam("id", id)
                .addParam("email", email)
                .tag(context)
                .build()
                .execute(callback);
    }

    //---------------------------发票详情----------------------------------------------------------------

    /**
     * 根据发票id 获取发票抬头
     */
    public void getInvoiceTitle(Context context, int id, ActivityJsonCallback<InvoiceRiseData> callback) {
        // The int id is added through addIntParam. The reply is a single InvoiceRiseData, the same
        // type getInvoiceTitleList returns as a list.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/findTitleById/v1")
                .addIntParam("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 发票页面提示文本
     */
    public void getInvoiceTips(Context context, JsonResponseCallback<List<InvoiceTipEntity>> callback) {
        // moduleId and pageId are constants, so every call asks for the same page-content list.
        // Its callback is a JsonResponseCallback rather than an ActivityJsonCallback.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "pageContent/query/list/v1")
                .addParam("moduleId", "m-member")
                .addParam("pageId", "invoice")
                .tag(context)
                .build()
                .execute(callback);
    }

    //--------------抬头【公司信息】-----------------------------------------------------------------------------------------------------

    /**
     * 根据公司简写查询公司信息
     */
    public void searchCompanyInfo(Context context, String key, ActivityJsonCallback<List<InvoiceCompanyInfoData>> callback) {
        // key is sent unchanged as a query parameter, and the reply is a list of
        // InvoiceCompanyInfoData, so several matches can come back for one key.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/comanyInfo/v1")
                .addParam("key", key)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取默认的发票信息
     */
    public void getDefaultInvoice(Context context, ActivityJsonCallback<InvoiceRiseDefaultData> callback) {
        // Sends no parameters at all, and the reply is parsed into InvoiceRiseDefaultData.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/getDefaultInvoice/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取预计到货时间
     *
     * @param id  订单id
     */
    public void getEstimateArriveTime(Context context, String id, int type, int cityID, int addressId, int govOrderType, JsonResponseCallback<OrderExpressArriveTimeBean> callback) {
        // The argument named cityID is sent under the key areaCode, while type, addressId and
        // govOrderType keep their own names. id is sent as orderId.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/getEstimateArriveTime/v1")
                .addParam("orderId",id)
                .addIntParam("type",type)
                .addIntParam("addressId",addressId)
                .addIntParam("areaCode",cityID)
                .addIntParam("govOrderType",govOrderType)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getInvoiceDetail(Context context, String invoiceId, ActivityJsonCallback<InvoiceDetailBean> callback) {
        // invoiceId is a String here, although getInvoiceTitle takes an int. It is sent as the id
        // query parameter.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/getDetail/v1")
                .addParam("id", invoiceId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 电子/纸质发票开票记录
     *
     */
    public void getInvoiceHistory(Context context, int page, ActivityJsonCallback<InvoiceHistory> callback) {
        // This list pages with current and size, with size fixed at 10, while the two lists below
        // page with page and rows. For example, page 3 sends current=3 and size=10.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/getRecord/v1")
                .addIntParam("current", page)
                .addIntParam("size", 10)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 【我的发票】下的发票列表】
     *
     */
    public void getElectronicInvoiceList(Context context, int page, ActivityJsonCallback<List<InvoiceData>> callback) {
        // The caller passes only the page number, and rows is fixed at 10 per page.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/getElectronicList/v1")
                .addIntParam("page", page)
                .addIntParam("rows", 10)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 获取发票抬头列表
     *
     * @param page     页码
     */
    public void getInvoiceTitleList(Context context, int page, ActivityJsonCallback<List<InvoiceRiseData>> callback) {
        // Pages like the electronic invoice list, with page from the caller and rows fixed at 10.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/getTitleList/v1")
                .addIntParam("page", page)
                .addIntParam("rows", 10)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getLogisticsLogs(Context context, String wlCompany, String wlNum, ActivityJsonCallback<WuliuLogs> callback) {
        // Unlike the other methods, this posts to a fixed absolute address instead of
        // ApiConfig.getBaseUrl() and selects the operation with act=wuliuLog. t is the current
        // time in epoch milliseconds as a decimal string, so repeated calls send differing
        // parameters.
        new HttpHelper().post()
                .url("https://m.mall.example/webView/webApi.aspx")
                .addParam("act", "wuliuLog")
                .addParam("wlCompany", wlCompany)
                .addParam("wlNum", wlNum)
                .addParam("t", new Date().getTime() + "")
                .tag(context)
                .build()
                .execute(callback);

    }


    /**
     * 提交修改地址
     *
     */
    public void changeOrderAddress(JSONObject form, JsonResponseCallback<OrderDistributionChangeResultBean> callback) {
        // There is no Context argument, so the request is tagged with ActivityUtils.getTopActivity(). The form is posted
        // as body content without changes.
        new HttpHelper()
                .postString()
                .url(ApiConfig.getBaseUrl() + "order/changeOrderAddress/v2")
                .json(form)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    /**
     * 获取修改地址信息
     */
    public void getChangeOrderAddressInfo(String orderId, int type, JsonResponseCallback<ChangeOrderDistributionEntity> callback) {
        // Like changeOrderAddress, this is tagged with ActivityUtils.getTopActivity() rather than a caller's context.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/getChangeOrderAddressInfo/v2")
                .addParam("orderId", orderId)
                .addIntParam("type", type)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }



    //---------------------------订单评价 开始----------------------------------------------------------------

    public void addOrderEvaluate(Context context, String form, JsonResponseCallback<EvaluateResultBean> callback) {
        // form must already be a JSON string, and it is posted verbatim as body content with no
        // checks here.
        new HttpHelper()
                .postString()
                .url(ApiConfig.getBaseUrl() + "orderComment/add/v3")
                .content(form)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取订单的评价详情
     */
    public void getOrderEvaluate(Context context, String code, String scene, JsonResponseCallback<NewOrderEvaluateData> callback) {
        // The argument scene is sent under the key type, and code is sent as code.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "orderComment/info/v1")
                .addParam("code", code)
                .addParam("type", scene)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 获取订单详情
     */
    public void getOrderDetail(Context context, String subId, ActivityJsonCallback<NewOrderData> callback) {
        // subId is sent as orderId, and the whole detail reply is parsed into NewOrderData.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/detail/v1")
                .addParam("orderId", subId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取可开票的订单信息
     */
    public void getCanInvoiceOrderList(Context context, String subId, int type, ActivityJsonCallback<InvoiceOrderInfoEntity> callback) {
        // subId and type are query parameters, type through addIntParam, and the reply is one
        // InvoiceOrderInfoEntity.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/getUserCanInvoiceOrderList/v1")
                .addParam("subId", subId)
                .addIntParam("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 提交发票申请
     */
    public void submitInvoiceApply(Context context, String subId, int type,
                                   String title, String titleTax, String mobile, String email, int invoiceType,
                                   int areaId, String address, String phone, String account, String bank,
                                   int takeWay, int id, int kindId, ActivityJsonCallback<InvoiceApplyResultBean> callback) {

        // The body is built field by field, and several arguments change names here. titleTax
        // becomes taxNumber, address companyAddress, phone companyPhone, account bankAccount and
        // bank openingBank.
        JSONObject form = new JSONObject();
        form.put("subId", subId);
        form.put("type", type);
        form.put("invoiceType", invoiceType);

        form.put("title", title);
        form.put("taxNumber", titleTax);

        form.put("mobile", mobile);
        form.put("email", email);

        form.put("areaId", areaId);
        form.put("companyAddress", address);

        form.put("companyPhone", phone);
        form.put("bankAccount", account);
        form.put("openingBank", bank);

        //配送方式
        form.put("takeWay", takeWay);
        // The argument named id is sent as addressId.
        form.put("addressId", id);
        //发票类型
        form.put("piaoKind", kindId);


        // The body is serialized once with toJSONString and posted raw to the v5 submit endpoint.
        new HttpHelper().postString()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/submitInvoiceApply/v5")
                .content(form.toJSONString())
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 保存发票抬头
     */
    public void saveInvoiceTitle(Context context, int id, int type, String title,
                                 String titleTax, String address, String phone,
                                 String bank, String bankAccount, int kind,
                                 String email, String defaultMobile, boolean isDefault, ActivityJsonCallback<String> callback) {
        // This is posted as a form, not JSON, and fields are renamed on the way. title becomes
        // name, titleTax creditCode, bankAccount companyBank, bank companyBankName, type
        // customType, email receiveEmail and defaultMobile phone. The default flag goes under the
        // key isdefaut.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/saveTitle/v2")
                .addIntParam("id", id)
                .addIntParam("kind", kind)
                .addParam("name", title)
                .addParam("creditCode", titleTax)
                .addParam("companyAddress", address)
                .addParam("companyBank", bankAccount)
                .addParam("companyBankName", bank)
                .addParam("companyPhone", phone)
                .addIntParam("customType", type)
                .addParam("receiveEmail", email)
                .addParam("phone", defaultMobile)
                .addBoolParam("isdefaut", isDefault)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 设为默认
     */
    public void setDefaultInvoice(Context context, String invoiceId, ActivityJsonCallback<String> callback) {
        // invoiceId is sent as id in a form post, and no other field is sent with it.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "invoiceManage/setDefault/v1")
                .addParam("id", invoiceId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取订单物流信息
     */
    public void getDeliveryDetail(Context context, String id, ActivityJsonCallback<DeliveryDetailData> callback) {
        // A GET with orderId as its only query parameter, and the v2 logistics reply is parsed
        // into DeliveryDetailData.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/logistics/v2")
                .addParam("orderId", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 订单动态进度
     * @param orderId 订单ID
     * @param orderType 订单类型
     */
    public void processDynamics(Context context,String orderId,int orderType,
                                String latitude,
                                String longitude,
                                JsonResponseCallback<OrderDynamicsEntity> callback){
        // latitude and longitude are put into the JSON as the caller's strings, so their format is
        // up to the caller. orderType stays a JSON number.
        JSONObject object = new JSONObject();
        object.put("orderId",orderId);
        object.put("orderType",orderType);
        object.put("latitude",latitude);
        object.put("longitude",longitude);

        new HttpHelper().postString()
                .url(ApiConfig.getBaseUrl() + "dynamics/process/v1")
                .content(object.toJSONString())
                .tag(context)
                .build()
                .execute(callback);
    }
}
