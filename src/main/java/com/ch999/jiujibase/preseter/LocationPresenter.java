/*
 * Presenter for location lookups through ApiRequest. It reports a city found from coordinates and
 * map POI data from a GPS point to a LocationView, each through its own success and error method.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.utils.GpsPoint;

import okhttp3.Call;

public class LocationPresenter {
    private Context context;
    /**
     * Receives both lookup results; it is fixed in the constructor.
     */
    private LocationView view;
    private ApiRequest model;

    public LocationPresenter(Context context, LocationView view) {
        this.context = context;
        this.view = view;
        this.model = new ApiRequest();
    }

    /**
     * Uses the passed context for both the request and the callback. Latitude and longitude are
     * sent as strings.
     */
    public void loadCityByLocation(Context context, String lat, String lng) {
        model.getLocationCity(context, lat, lng, new ActivityJsonCallback<LocationCity>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showCityError(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String code, int id) {
                // The cast assumes the callback delivers a LocationCity.
                view.showCity((LocationCity) data);
            }
        });
    }

    /**
     * Takes no context; the callback uses the current top activity instead.
     */
    public void loadMapPoi(GpsPoint gps) {
        model.getAddressByMap(gps, new JsonResponseCallback<MapPoiEntity>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onPoiError(e.getMessage());
            }

            @Override
            public void onSucc(MapPoiEntity mapPoiEntity, @Nullable String msg, @Nullable String code, int id) {
                view.showPoi(mapPoiEntity);
            }
        });
    }

    /**
     * Each lookup reports through one success/error pair: showPoi/onPoiError for POI data, and
     * showCity/showCityError for the city.
     */
    public interface LocationView {
        void showPoi(MapPoiEntity poi);

        void onPoiError(String error);

        void showCity(LocationCity city);

        void showCityError(String msg);
    }
}
