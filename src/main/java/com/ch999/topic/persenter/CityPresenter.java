/*
 * Loads region data for city pickers: hot cities, the full province tree and top areas, each
 * through its own HTTP request. Results go to one of two listeners, chosen by constructor. The
 * ResultCallback constructor serves loadProvinces, and the SubmitInterFace constructor serves
 * loadHotCities and loadTopicCities. For provinces and top areas, a non-null cached list and the
 * fresh list are both delivered, so listeners can see repeated calls. The last lists received are
 * also kept in fields.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.baseres.ResultCallback;
import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.HotCity;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;
import shop.request.ShopApi;

public class CityPresenter {
    /**
     * Set only by the ResultCallback constructor; loadProvinces reports through it.
     */
    ResultCallback callback;

    ShopApi apiClient = new ShopApi();

    /**
     * Last top-area list received by loadTopicCities, from cache or network.
     */
    List<TopicCityData> cityList;
    List<ProvinceData> provinceList;
    /**
     * Set only by the SubmitInterFace constructor; receives hot-city and top-area results and
     * failures.
     */
    SubmitInterFace submitView;

    public CityPresenter(ResultCallback callback) {
        this.callback = callback;
    }


    /**
     * 获取热门城市
     */
    public void loadHotCities(Context context) {
        // Errors are passed on as the exception message; success passes the list straight to
        // isSucc.
        apiClient.getHotCities(context, new ActivityJsonCallback<List<HotCity>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                submitView.isFail(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String s, @Nullable String s2, int i) {
                // The payload is cast to a list of HotCity without checking for null.
                List<HotCity> info = (List<HotCity>) data;
                submitView.isSucc(info);
            }
        });

    }





    /**
     * showStore is passed unchanged to the area-tree request. A cached tree is reported only when
     * it is non-null.
     */
    public void loadProvinces(Context context,int showStore) {
        ApiRequest requestClient= new ApiRequest();
        // A separate ApiRequest client is created here because the area tree is not requested
        // through ShopApi.
        requestClient.getAllAreaTree(context,showStore,new ActivityJsonCallback<List<ProvinceData>>(context, new HttpCallback()) {
            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                if (data != null) {
                    provinceList = (List<ProvinceData>) data;
                    callback.onSucc(provinceList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String s, String s2, int i) {
                // A null fresh payload is reported as a failure, using the response's third string
                // argument (s2) as the message.
                provinceList= (List<ProvinceData>) data;
                if (null != provinceList) {
                    callback.onSucc(provinceList);
                } else {
                    callback.onFail(s2);
                }
            }

        });

    }



    @Deprecated
    public void loadTopicCities(Context context){
        apiClient.getTopAreas(context,new ActivityJsonCallback<List<TopicCityData>>(context, new HttpCallback()) {
            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                if(data != null){
                    cityList= (List<TopicCityData>) data;
                    submitView.isSucc(cityList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                submitView.isFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String s, String s2, int i) {
                cityList= (List<TopicCityData>) data;
                // The fresh top-area payload is forwarded without a null check, unlike the cache
                // path above.
                submitView.isSucc(cityList);
            }
        });

    }

    public CityPresenter(SubmitInterFace submitView) {
        this.submitView = submitView;
    }

}
