/*
 * Wraps invoice-related network calls and forwards every outcome to a single InvoiceView through
 * onSucc or onFail, tagged with one of the integer codes declared below so the view can tell which
 * request answered. Invoice endpoints go through an OrderInvoiceRequest, while store info and the
 * address list go through an ApiRequest; both are created once in the constructor and reused. Each
 * load or submit method fires one asynchronous request and returns at once, so results arrive in
 * response order, not call order.
 */
package com.ch999.order.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.model.request.OrderInvoiceRequest;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import invoice.InvoiceView;
import okhttp3.Call;

/**
 * Keeps no per-request state beyond what each callback captures, so several requests can be in
 * flight on one instance; the codes are what keep their results apart.
 */
public class InvoicePresenter {

    /**
     * Codes run from 0 to 14 and must stay distinct; each is named after the call that reports it.
     */
    public static final int INVOICE_APPLY_CODE = 0;
    public static final int INVOICE_RISE_LIST_CODE = 1;
    public static final int INVOICE_SUBMIT_TITLE_CODE = 2;
    public static final int INVOICE_LIST_CODE = 3;
    public static final int INVOICE_DETAIL_CODE = 4;
    public static final int INVOICE_TITLE_CODE = 5;
    public static final int INVOICE_CONTENT_CODE = 6;
    public static final int INVOICE_RISE_RESULT_CODE = 7;
    public static final int INVOICE_SUBMIT_RISE_CODE = 8;
    public static final int INVOICE_COMPANY_CODE = 9;
    public static final int INVOICE_STORE_CODE = 10;
    public static final int INVOICE_DEFAULT_CODE = 11;
    public static final int INVOICE_HISTORY_CODE = 12;
    public static final int INVOICE_ADDRESS_CODE = 13;
    public static final int INVOICE_TIP_CODE = 14;


    /**
     * Captured by every callback below, so late responses still reach the view passed to the
     * constructor.
     */
    private InvoiceView view;
    /**
     * Serves every invoice endpoint: titles, tips, company search, default title, detail, history,
     * list and apply.
     */
    private OrderInvoiceRequest invoiceRequest;
    /**
     * Used only for store info and the receiving-address list.
     */
    private ApiRequest baseRequest;

    public InvoicePresenter(InvoiceView view){
        this.view = view;
        invoiceRequest = new OrderInvoiceRequest();
        baseRequest = new ApiRequest();
    }

    //获取Story信息
    public void loadStoryInfo(Context context, String cityId){
        // Only cityId varies; the three middle arguments are always empty strings. Results are
        // reported under INVOICE_STORE_CODE.
        baseRequest.getStoryInfo(context, cityId, "", "", "", new ActivityJsonCallback<StoryInfoEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // e.getMessage() can be null, so onFail must accept a null message; the same holds
                // for every error path in this class.
                view.onFail(INVOICE_STORE_CODE, e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_STORE_CODE, o);
            }
        });
    }

    /**
     * Integer.parseInt runs before any request is sent, so a null or non-numeric titleId throws
     * NumberFormatException to the caller and the view gets no callback; "12" becomes 12.
     */
    public void loadInvoiceTitle(Context context, String titleId){
        invoiceRequest.getInvoiceTitle(context, Integer.parseInt(titleId), new ActivityJsonCallback<InvoiceRiseData>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(INVOICE_TITLE_CODE, e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                // Forwards the raw s1 string rather than the parsed InvoiceRiseData, unlike
                // loadRiseData, which hits the same endpoint but hands the view the parsed object
                // under INVOICE_RISE_RESULT_CODE.
                view.onSucc(INVOICE_TITLE_CODE, s1);
            }
        });
    }

    //获取说明介绍
    public void loadInvoiceContent(Context context, String invoiceId, String flag){
        // Fetches the same tip list as loadTipList; the only difference is that results land under
        // INVOICE_CONTENT_CODE instead of INVOICE_TIP_CODE.
        invoiceRequest.getInvoiceTips(context, new JsonResponseCallback<List<InvoiceTipEntity>>(context) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(INVOICE_CONTENT_CODE, e.getMessage());
            }

            @Override
            public void onSucc(List<InvoiceTipEntity> o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_CONTENT_CODE, o);
            }
        });
    }

    //获取抬头配置项
    public void loadRiseData(Context context, int titleId){
        // titleId is already an int here, so unlike loadInvoiceTitle nothing can fail before the
        // request goes out.
        invoiceRequest.getInvoiceTitle(context, titleId, new ActivityJsonCallback<InvoiceRiseData>(context, new HttpCallback())
        {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(INVOICE_RISE_RESULT_CODE,  e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_RISE_RESULT_CODE, o);
            }
        });
    }

    //获取说明列表
    public void loadTipList(Context context){
        invoiceRequest.getInvoiceTips(context, new JsonResponseCallback<List<InvoiceTipEntity>>(context) {
            @Override
            public void onSucc(List<InvoiceTipEntity> o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_TIP_CODE, o);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(INVOICE_TIP_CODE,  e.getMessage());
            }


        });
    }

    //获取公司开票数据
    public void loadCompanyInfo(Context context, String key){
        // key is passed unchanged as the search term; the view receives the parsed list of company
        // records.
        invoiceRequest.searchCompanyInfo(context, key, new ActivityJsonCallback<List<InvoiceCompanyInfoData>>(context, new HttpCallback())
        {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(INVOICE_COMPANY_CODE, e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_COMPANY_CODE, o);
            }


        });
    }

    //获取默认抬头信息
    public void loadRiseDefault(Context context){
        invoiceRequest.getDefaultInvoice(context, new ActivityJsonCallback<InvoiceRiseDefaultData>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(INVOICE_DEFAULT_CODE, e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_DEFAULT_CODE, o);
            }
        });
    }

    //获取开票详情信息
    public void loadInvoiceDetail(Context context, String invoiceId){
        invoiceRequest.getInvoiceDetail(context, invoiceId, new ActivityJsonCallback<InvoiceDetailBean>(context, new HttpCallback()
        ) {
            // When the callback delivers a cached copy, the view gets it under the same
            // INVOICE_DETAIL_CODE as the network result, so one call may produce two onSucc calls
            // and the view must let the later value replace the earlier.
            @Override
            public void onCache(Object o, int i) {
                // super runs first so the base callback's own cache handling happens before the
                // view is told.
                super.onCache(o, i);
                view.onSucc(INVOICE_DETAIL_CODE, o);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(INVOICE_DETAIL_CODE, e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_DETAIL_CODE, o);
            }
        });
    }

    //获取开票记录信息
    public void loadInvoiceHistory(Context context, int page){
        // page is forwarded unchanged; the caller tracks which page to ask for next.
        invoiceRequest.getInvoiceHistory(context, page, new ActivityJsonCallback<InvoiceHistory>(context, new HttpCallback())
        {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(INVOICE_HISTORY_CODE,  e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_HISTORY_CODE, o);
            }
        });
    }

    //获取发票列表数据
    public void loadInvoiceList(Context context, int page){
        // Same paging pattern as loadInvoiceHistory, but results are a list of InvoiceData under
        // INVOICE_LIST_CODE.
        invoiceRequest.getElectronicInvoiceList(context, page, new ActivityJsonCallback<List<InvoiceData>>(context, new HttpCallback())
        {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(INVOICE_LIST_CODE,  e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_LIST_CODE, o);
            }
        });
    }

    //获取收票地址列表数据
    public void loadAddressList(Context context){
        // Goes through baseRequest rather than invoiceRequest; results come back under
        // INVOICE_ADDRESS_CODE.
        baseRequest.getAddressList(context, new ActivityJsonCallback<List<AddressBean>>(context, new HttpCallback())
        {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(INVOICE_ADDRESS_CODE,  e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_ADDRESS_CODE, o);
            }
        });
    }

    //获取抬头列表数据
    public void loadRiseList(Context context, int page){
        // Same paging pattern again, reporting a list of InvoiceRiseData under
        // INVOICE_RISE_LIST_CODE.
        invoiceRequest.getInvoiceTitleList(context, page, new ActivityJsonCallback<List<InvoiceRiseData>>(context, new HttpCallback())
        {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(INVOICE_RISE_LIST_CODE,  e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_RISE_LIST_CODE, o);
            }
        });
    }

    //提交抬头数据
    public void submitRise(Context context, int id, int type, String invoiceRise, String taxID,
                           String company, String phoneNumber, String bankName, String bankNo,
                           int kind, String email, String mobile, boolean isDefault){
        // id, type and isDefault pass through unchanged. Success forwards s1, not o, under
        // INVOICE_SUBMIT_RISE_CODE.
        invoiceRequest.saveInvoiceTitle(context, id, type, invoiceRise, taxID, company, phoneNumber,
                bankName, bankNo, kind, email, mobile, isDefault, new ActivityJsonCallback<String>(context, new HttpCallback())
        {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(INVOICE_SUBMIT_RISE_CODE, e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_SUBMIT_RISE_CODE, s1);
            }
        });
    }

    /**
     * Success forwards s1, not o, under INVOICE_SUBMIT_TITLE_CODE.
     */
    public void submitTitle(Context context, String title){
        // Reuses saveInvoiceTitle with only the title text filled in: id 0, type 0, kind 0,
        // isDefault false and null for all other text fields.
        invoiceRequest.saveInvoiceTitle(context, 0, 0, title, null, null, null, null, null, 0, null, null, false,
                new ActivityJsonCallback<String>(context, new HttpCallback()
        ) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(INVOICE_SUBMIT_TITLE_CODE, e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object o, @Nullable String s, @Nullable String s1, int i) {
                view.onSucc(INVOICE_SUBMIT_TITLE_CODE, s1);
            }

        });
    }

    //申请发票
    public void submitInvoice(Context context, String subId, int addressId, String invoiceRise,
                              String taxID, String company, String phoneNumber, int invoiceType,
                              int areaId, String bankName, String bankNo, String email,
                              String mobile, int takeWay, int type, int kind) {
        // The request takes its arguments in a different order from this method's parameters (type
        // moves up beside subId, addressId moves near the end, bankNo comes before bankName), so
        // any change to either signature must keep this positional mapping aligned.
        invoiceRequest.submitInvoiceApply(context, subId, type, invoiceRise, taxID, mobile, email, invoiceType,
                areaId, company, phoneNumber, bankNo, bankName, takeWay, addressId, kind, new ActivityJsonCallback<InvoiceApplyResultBean>(context, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onFail(INVOICE_APPLY_CODE, e.getMessage());
                    }

                    // Casts o to InvoiceApplyResultBean and stores s1 in it through setMyMsgInfo
                    // before forwarding, so the view gets the result and the message text in one
                    // object; the cast relies on the callback's declared type.
                    @Override
                    public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                        ((InvoiceApplyResultBean)o).setMyMsgInfo(s1);
                        view.onSucc(INVOICE_APPLY_CODE, o);
                    }
                });
    }
}
