/*
 * Builds product search requests and the follow-up lookups a result list uses: image marks,
 * discounts, special prices, stock, ads, gifts and category mapping. The constructor fixes the
 * search path once from a stored override or the default, and only requestSearch uses it; every
 * other request uses a fixed path under ApiConfig.host(). Discount, special price and stock
 * requests send the stored coordinates only when location is enabled, while the search itself
 * always sends them. Each request is tagged with the context given at construction and answered
 * through the caller's callback.
 */
package com.ch999.product.model;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductImageMarkBean;
import com.ch999.product.data.ProductSearchTopAdBean;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.data.StockShopBean;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Tools.StringUtils;

import config.ApiConfig;
import config.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.contract.ProductSearchContract;

public class ProductSearchModel implements ProductSearchContract.SearchModel {
    private final Context context;
    /**
     * Full search URL, set once in the constructor; a later change to the stored value needs a new
     * model to take effect.
     */
    private String searchApi;

    public ProductSearchModel(Context context) {
        this.context = context;
        // The search path may be overridden by the stored KEY_SEARCH_API value.
        String api = AppPrefs.getString("KEY_SEARCH_API", "");
        // An empty or missing stored value falls back to the default path. Any other value is
        // appended to the host as is, so it needs the same leading slash as the default.
        if (TextUtils.isEmpty(api)) {
            this.searchApi = ApiConfig.host() + "/web/api/products/search/v1";
            return;
        }
        this.searchApi = ApiConfig.host() + api;
    }

    @Override
    public void requestPageCount(String searchType, int cid, ActivityJsonCallback<Integer> callback) {
        new HttpHelper().get().url(ApiConfig.host() + "/web/api/sc/category/search/mapping/v1").addParam("searchType", searchType).addIntParam("cid", cid).tag(this.context).build().execute(callback);
    }

    @Override
    public void requestImageMarks(String ppids, ActivityJsonCallback<ArrayList<ProductImageMarkBean>> callback) {
        // The ppids argument is sent under the name salfGoodIds.
        new HttpHelper().get().url(ApiConfig.host() + "/web/api/salfGoods/getProductImageMark/v1").addParam("salfGoodIds", ppids).tag(this.context).build().execute(callback);
    }

    @Override
    public void requestTopAd(String keyword, ActivityJsonCallback<ProductSearchTopAdBean> callback) {
        new HttpHelper().get().url(ApiConfig.host() + "/web/api/search/getSearchTopAd").addParam("keyword", keyword).tag(this.context).build().execute(callback);
    }

    @Override
    public void requestProductStatus(String ppids, ActivityJsonCallback<List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean>> callback) {
        // position is the stored coordinate string when location is enabled and an empty string
        // otherwise, so the parameter is always present.
        new HttpHelper().get().url(ApiConfig.host() + "/web/api/nc/products/getBestDiscount/v1").addParam("ppids", ppids).addParam("position", LocationHelper.isLocationEnabled(this.context) ? BaseInfo.getInstance(this.context).getInfo().getLngLatStr() : "").tag(this.context).build().execute(callback);
    }

    @Override
    public void requestAdvertise(String keyword, ActivityJsonCallback<List<SearchAdvertiseBean>> callback) {
        new HttpHelper().get().url(ApiConfig.host() + "/web/api/search/getSearchAdvertise/v1").addParam("keyword", keyword).tag(this.context).build().execute(callback);
    }

    @Override
    public void requestSpecialPrices(String ppids, ActivityJsonCallback<ArrayList<SpaciaPriceEntity>> callback) {
        // data carries the current epoch milliseconds as a string, so each call differs from the
        // last.
        new HttpHelper().get().url(ApiConfig.host() + "/web/api/nc/products/getSpecialPrice/v1").addParam("ppids", ppids).addParam("position", LocationHelper.isLocationEnabled(this.context) ? BaseInfo.getInstance(this.context).getInfo().getLngLatStr() : "").addParam("data", System.currentTimeMillis() + "").tag(this.context).build().execute(callback);
    }

    @Override
    public void requestSearch(String category, String keyword, String productId, int page, ProSearchFilterBean bean, HashMap<String, String> feature, boolean apiFirst, String shopId, JsonResponseCallback<ProducListSearchEntity> callback) {
        // Collects optional filters; feature entries go in first, so a bean value with the same
        // key, such as ppid or cityId, replaces them.
        HashMap<String, String> params = new HashMap<>();
        if (feature != null) {
            params.putAll(feature);
        }
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.getPpid())) {
                params.put("ppid", bean.getPpid());
            }
            // The hspid list is joined with commas, e.g. ["12", "34"] becomes "12,34"; a null or
            // empty list sends no hspid.
            if (bean.getHspid() != null && !bean.getHspid().isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (String hspid : bean.getHspid()) {
                    builder.append(hspid).append(",");
                }
                // Each loop pass appends a comma, so the last character is always one and is
                // removed here.
                if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
                params.put("hspid", builder.toString());
            }
            if (!StringUtils.isEmpty(bean.getCityId())) {
                params.put("cityId", bean.getCityId());
            }
            if (!StringUtils.isEmpty(bean.getStockId())) {
                params.put("stockId", bean.getStockId());
            }
            // Unlike the optional fields above, inStock and searchType are put whenever a bean is
            // given, inStock as the string form of its value.
            params.put("inStock", (bean.getInStock()) + "");
            params.put("searchType", bean.getSearchType());
        }
        // An empty or null shopId sends no shopId parameter.
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        // Sent to the configured searchApi; apiFirst maps to screeningAct 1 or 0, and position is
        // always sent, unlike the location-checked requests above.
        new HttpHelper().get().url(this.searchApi).setOption(false)
                .addParams(params)
                .addParam("coll", category)
                .addParam("keyword", keyword)
                .addParam("productId", productId)
                .addIntParam("page", page)
                .addIntParam("screeningAct", (apiFirst ? 1 : 0))
                .addParam("position", BaseInfo.getInstance(this.context).getInfo().getLngLatStr())
                .tag(this.context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestClearSelectedShop(ActivityJsonCallback<String> callback) {
        // A POST with no parameters beyond the context tag.
        new HttpHelper().post().url(ApiConfig.host() + "/web/api/nc/products/clearSelectedShop/v1").tag(this.context).build().execute(callback);
    }

    @Override
    public void requestGift(String keyword, ActivityJsonCallback<GiftEntity> callback) {
        // act is fixed to loadSearchGift, and keyword is sent as word.
        new HttpHelper().get().url(ApiConfig.host() + "/app/3_0/UserHandler.ashx").addParam("act", "loadSearchGift").addParam("word", keyword).tag(this.context).build().execute(callback);
    }

    @Override
    public void requestStock(String ppids, String shopId, ActivityJsonCallback<StockShopBean> callback) {
        // position follows the location-enabled rule above.
        new HttpHelper().get().url(ApiConfig.host() + "/web/api/nc/products/getStockShop/v1").addParam("ppids", ppids).addParam("shopId", shopId).addParam("position", LocationHelper.isLocationEnabled(this.context) ? BaseInfo.getInstance(this.context).getInfo().getLngLatStr() : "").tag(this.context).build().execute(callback);
    }

    @Override
    public void requestProducts(String ppid, ActivityJsonCallback<ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity>> callback) {
        // The single ppid argument is sent under the name ids.
        new HttpHelper().get().url(ApiConfig.host() + "/web/api/second/getSearchNotCache/v1").addParam("ids", ppid).tag(this.context).build().execute(callback);
    }
}
