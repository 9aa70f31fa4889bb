/*
 * Builds brand and area requests, tagging the brand ones with the context given at construction.
 * Brand lists are fetched per city id, the maintenance brand list optionally carries the stored
 * coordinates, and the province tree is delegated to ApiRequest.
 */
package com.ch999.product.model;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.product.data.BrandsPeirData;
import com.ch999.product.data.ProducListSearchEntity;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.builder.RequestBuilder;

import config.ApiConfig;

import java.util.List;

public class ProductBrandModel {
    private Context context;

    public ProductBrandModel(Context context) {
        this.context = context;
    }

    // Adds the user's coordinates to the request when they are known.
    private RequestBuilder addPosition(RequestBuilder builder) {
        String lngLat = BaseInfo.getInstance(this.context).getInfo().getLngLatStr();
        // An empty or null coordinate string leaves the builder unchanged, so no position
        // parameter is sent rather than an empty one.
        if (TextUtils.isEmpty(lngLat)) {
            return builder;
        }
        return builder.addParam("position", lngLat);
    }

    public void loadBrands(String cityId, ActivityJsonCallback<List<ProducListSearchEntity.ModelListBean.BrandsBean>> callback) {
        new HttpHelper().get().url(ApiConfig.getApiBaseUrl() + "area/getBrands/v1").addParam("cityId", cityId).tag(this.context).build().execute(callback);
    }

    public void loadProvinces(Context context, ActivityJsonCallback<List<ProvinceData>> callback) {
        // Uses the context passed here, not the stored one, and hands the constant 1 to
        // getAllAreaTree unchanged.
        new ApiRequest().getAllAreaTree(context, 1, callback);
    }

    public void loadMaintenanceBrands(JsonResponseCallback<BrandsPeirData> callback) {
        addPosition(new HttpHelper().get().url(ApiConfig.getApiBaseUrl() + "brand/maintenance")).tag(this.context).build().execute(callback);
    }
}
