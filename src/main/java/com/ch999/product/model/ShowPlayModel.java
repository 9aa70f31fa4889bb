/*
 * Wraps each show-play request in one method that builds a fresh HttpHelper request, sets its URL
 * and parameters, and hands the reply to the caller's callback. The class holds no state, so the
 * methods can be called in any order. Requests go to three bases: ApiConfig.host(),
 * ApiConfig.apiUrl() and ApiConfig.webHost(). Most are GET requests with query parameters;
 * saveProductClick posts a JSON body and submitMockupDisplay posts a form.
 */
package com.ch999.product.model;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayNewBean;
import com.ch999.product.data.ShowPlayPriceBean;
import com.ch999.product.data.ShowPlayResourceBean;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * Network calls for the demo phone (show-play) screen; none of these requests is tagged with a context.
 */
public class ShowPlayModel {

    /**
     * dpid is sent as dpId and shopId under the name type.
     */
    public void loadGoodsInfo(String ppid, String dpid, String shopId, ActivityJsonCallback<GoodsInfoApp> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/web/api/products/goodsInfoApp/v1")
                .addParam("ppid", ppid)
                .addParam("dpId", dpid)
                .addParam("type", shopId)
                .build()
                .execute(callback);
    }

    /**
     * isAuto is added through addBoolParam rather than as a string; the path is appended directly
     * to ApiConfig.apiUrl() with no slash between, as in every apiUrl() request here.
     */
    public void loadDemoPhoneDetail(String ppid, String shopId, boolean isAuto, JsonResponseCallback<ShowPlayNewBean> callback) {
        new HttpHelper().get()
                .url(ApiConfig.apiUrl() + "product/demoPhone/detail/v1")
                .addParam("ppid", ppid)
                .addParam("shopId", shopId)
                .addBoolParam("isAuto", isAuto)
                .build()
                .execute(callback);
    }

    /**
     * valueId is sent under the name productId.
     */
    public void loadDemoPhonePrice(String ppid, String shopId, String valueId, JsonResponseCallback<ShowPlayPriceBean> callback) {
        // Same base and parameters as loadDemoPhoneDetail, except that isAuto is replaced by the
        // productId value.
        new HttpHelper().get()
                .url(ApiConfig.apiUrl() + "product/demoPhone/price/v1")
                .addParam("ppid", ppid)
                .addParam("shopId", shopId)
                .addParam("productId", valueId)
                .build()
                .execute(callback);
    }

    /**
     * The only demo phone request keyed by ppid alone.
     */
    public void loadDemoPhoneImage(String ppid, JsonResponseCallback<ShowPlayResourceBean> callback) {
        new HttpHelper().get()
                .url(ApiConfig.apiUrl() + "product/demoPhone/image/v1")
                .addParam("ppid", ppid)
                .build()
                .execute(callback);
    }

    /**
     * Location and device values are sent as the strings received; nothing here checks their
     * format or range.
     */
    public void verifyMockup(String uuid, String imeiNo, String latitude, String longitude, String device, String type, String areaId, ActivityJsonCallback<ShowPlayVerifyBean> callback) {
        // Unlike the other requests it targets ApiConfig.webHost(), and the handler operation is
        // named by act; values, null included, are handed to addParam as received.
        new HttpHelper().get()
                .url(ApiConfig.webHost() + "/webView/webapi.aspx")
                .addParam("act", "MoblieMockupVerification")
                .addParam("uuid", uuid)
                .addParam("imei", imeiNo)
                .addParam("latitude", latitude)
                .addParam("longitude", longitude)
                .addParam("device", device)
                .addParam("type", type)
                .addParam("areaid", areaId)
                .build()
                .execute(callback);
    }

    /**
     * The body is built with fastjson and sent as raw content, with the keys ppid, imei and
     * shopId.
     */
    public void saveProductClick(String ppid, String imei, String shopId, ActivityJsonCallback<String> callback) {
        // A null value stays in the map, but fastjson's toJSONString leaves out null fields by
        // default, so a missing imei is simply absent from the body.
        JSONObject object = new JSONObject();
        object.put("ppid", ppid);
        object.put("imei", imei);
        object.put("shopId", shopId);
        // postJson sends the serialized string as the request content; no query parameters are
        // added.
        new HttpHelper().postJson()
                .url(ApiConfig.host() + "/web/api/products/saveProductClick/v1")
                .content(object.toJSONString())
                .build()
                .execute(callback);
    }

    /**
     * act selects the operation on this handler; the shop parameter is spelled shopid here.
     */
    public void viewProduct(String ppid, String shopid, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/app/3_0/ProductHandler.ashx")
                .addParam("ppid", ppid)
                .addParam("act", "ViewProduct")
                .addParam("shopid", shopid)
                .build()
                .execute(callback);
    }

    /**
     * Form post. isFirstIn is sent as "1" only when it equals 1; any other value passes null for
     * that parameter.
     */
    public void submitMockupDisplay(String area, String areaId, String ppid, int isFirstIn, ActivityJsonCallback<String> callback) {
        // Unlike verifyMockup, which sends a GET to webHost(), this handler is reached through
        // host() and receives its parameters in the post body.
        new HttpHelper().post()
                        .url(ApiConfig.host() + "/webView/webApi.aspx")
                        .addParam("act", "submitMobileMockupDisploay")
                        .addParam("area", area)
                        .addParam("areaid", areaId)
                        .addParam("ppid", ppid)
                        .addParam("isFirstIn", isFirstIn == 1 ? "1" : null)
                        .build()
                        .execute(callback);
            }
    /**
     * All seven identifiers are sent as given; the reply goes to a callback typed
     * ShowPlayVerifyBean, the same type verifyMockup uses.
     */
    public void requestShowPlayVerify(String deviceId, String userKey, String liveRoomId, String shopId, String ppid, String lpSkuId, String sku, ActivityJsonCallback<ShowPlayVerifyBean> callback) {
        new HttpHelper().get()
                .url(ApiConfig.apiUrl() + "product/demoPhone/verify/v1")
                .addParam("deviceId", deviceId)
                .addParam("userKey", userKey)
                .addParam("liveRoomId", liveRoomId)
                .addParam("shopId", shopId)
                .addParam("ppid", ppid)
                .addParam("lpSkuId", lpSkuId)
                .addParam("sku", sku)
                .build()
                .execute(callback);
    }

    /**
     * The three values are sent as query parameters as given; nothing here validates them.
     */
    public void reportShowPlayInfo(String type, String sName, String key, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.apiUrl() + "product/demoPhone/reportInfo/v1")
                .addParam("type", type)
                .addParam("sName", sName)
                .addParam("key", key)
                .build()
                .execute(callback);
    }

    /**
     * Sends liveId together with ppid; the callback receives the reply typed as a String.
     */
    public void reportShowPlayEvent(String liveId, String ppid, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.apiUrl() + "product/demoPhone/reportEvent/v1")
                .addParam("liveId", liveId)
                .addParam("ppid", ppid)
                .build()
                .execute(callback);
    }

    public void reportShowPlayTime(String sessionId, String protoId, String showplayId, int stayTime, ActivityJsonCallback<String> callback) {
        // stayTime is turned into its decimal string before sending, e.g. 90 becomes "90";
        // negative values pass through as well, e.g. "-5".
        new HttpHelper().get()
                .url(ApiConfig.apiUrl() + "product/demoPhone/reportTime/v1")
                .addParam("sessionId", sessionId)
                .addParam("protoId", protoId)
                .addParam("showplayId", showplayId)
                .addParam("stayTime", String.valueOf(stayTime))
                .build()
                .execute(callback);
    }
}
