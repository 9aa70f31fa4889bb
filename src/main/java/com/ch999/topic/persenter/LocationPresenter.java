/*
 * Resolves coordinates to cities or area ids, searches cities and stores, and loads extra shop
 * data. Results are split between two listeners. locatView receives location and area-id results,
 * and view receives city search results, store suggestions and the extra shop data. Every call to
 * view is null-guarded, so view can be null when only the location features are used, but
 * locatView is not guarded. locate can also save the coordinates through BaseInfo after a
 * successful lookup.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.ShopOtherDataBean;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;
import shop.request.ShopApi;
import topic.shop.ShopOtherDataCallback;

public class LocationPresenter {

    TopicLocatInterface locatView;

    ShopOtherDataCallback view;

    ShopApi apiClient = new ShopApi();

    ApiRequest requestClient = new ApiRequest();

    /**
     * Last result of getAreaId.
     */
    TopicAreaIdData areaIdData;

    public LocationPresenter(TopicLocatInterface locatView, ShopOtherDataCallback view) {
        this.locatView = locatView;
        this.view = view;
    }

    /**
     * Stores the coordinates under the keys "lat" and "lng". A NumberFormatException is printed
     * and swallowed, so if the second update throws, only lat is saved.
     */
    private void saveLocation(Context context,
                              String lat,
                              String lng) {
        try {
            BaseInfo.getInstance(context).update("lat", lat);
            BaseInfo.getInstance(context).update("lng", lng);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索城市
     */
    public void searchCity(Context context, String cityId, String keyword) {
        // cityId and keyword are sent together, and the untyped result list is passed to
        // onDataLoaded.
        apiClient.searchCity(context,cityId, keyword, new ActivityJsonCallback<List<SearchCityBean>>(context, new HttpCallback()) {

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                if (view != null)
                    view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, @Nullable String msg, @Nullable String time, int id) {
                if (view != null)
                    view.onDataLoaded(data);
            }
        });
    }

    @Deprecated
    public void getAreaId(Context context, String lat, String lng) {
        apiClient.getAreaId(context, lat, lng, new ActivityJsonCallback<TopicAreaIdData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                locatView.fail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String s, String s2, int i) {
                areaIdData = (TopicAreaIdData) data;
                locatView.succs(areaIdData);
            }

        });
    }

    /**
     * 定位
     *
     * @param context 上下文
     * @param lati    纬度
     * @param longi   经度
     * @param isSave  是否直接保存新位置
     */
    public void locate(Context context, String lati, String longi, boolean isSave) {
        requestClient.getLocationCity(context, lati, longi, new ActivityJsonCallback<LocationCity>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                locatView.fail(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String s, @Nullable String s2, int i) {
                LocationCity locationCity = (LocationCity) data;
                locatView.succs(locationCity);
                if (isSave) {
                    saveLocation(context, lati, longi);
                }
            }
        });
    }

    /**
     * 加载店铺其他数据
     */
    public void loadShopOther(Context context, String wshopId) {
        // This request uses JsonResponseCallback, which delivers a typed bean, and passes no
        // context to the API. On error, view receives null, so showShopOtherData must treat null
        // as the failure case.
        apiClient.getShopOtherData(wshopId, new JsonResponseCallback<ShopOtherDataBean>(context) {
            @Override
            public void onSucc(ShopOtherDataBean shopOtherDataBean, @Nullable String msg, @Nullable String time, int id) {
                if (view != null)
                    view.showShopOtherData(shopOtherDataBean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                if (view != null)
                    view.showShopOtherData(null);
            }
        });

    }

    /**
     * 根据关键词查询店铺联想
     */
    public void searchStore(Context context, String str) {
        // str is the keyword to match. Suggestions go to view.onSucc and failures to view.onFail,
        // both skipped when view is null.
        apiClient.getStoreAssociate(context, str, new ActivityJsonCallback<StoreSearchData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (view != null)
                    view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                if (view != null)
                    view.onSucc(data);
            }
        });

    }
}
