/*
 * Runs a batch of store and city lookups in onCreate from intent extras and appends each answer as
 * a text line through show. Four presenters and a ShopApi do the fetching; the activity is the
 * callback for all of them, so each interface method casts its untyped payload to the type it
 * expects. Only alwaysStorePresenter is kept in a field, because onDestroy must detach it.
 */
package com.ch999.topic.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.commonModel.ProvinceData;
import com.ch999.topic.model.HotCity;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.TopicCityData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.ShopOtherDataBean;
import com.ch999.topic.model.StoreData;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.AlwaysStorePresenter;
import com.ch999.topic.persenter.CityPresenter;
import com.ch999.topic.persenter.LocationPresenter;

import java.util.List;

import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;
import shop.request.ShopApi;
import topic.shop.ShopOtherDataCallback;

/**
 * Store finder (query lat, lng, cityId, keyword, code): location, city and store search, shop
 * data, frequently used stores, hot and top cities, provinces, all, near and pickup stores.
 */
public class StoreFinderActivity extends AppCompatActivity implements TopicLocatInterface, ShopOtherDataCallback,
        AlwaysStoreInterface.IAlwaysStoreView, SubmitInterFace {

    private TextView tvResult;
    private AlwaysStorePresenter alwaysStorePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_finder);
        tvResult = findViewById(R.id.tv_store_result);
        // Read once and shared by the city search, store search, all stores and near stores
        // requests; null when the extra is absent.
        String keyword = getIntent().getStringExtra("keyword");

        LocationPresenter locationPresenter = new LocationPresenter(this, this);
        // lat and lng go to both calls as raw strings, null when absent.
        locationPresenter.locate(this, getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"), false);
        locationPresenter.getAreaId(this, getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"));
        locationPresenter.searchCity(this, getIntent().getStringExtra("cityId"), keyword);
        locationPresenter.searchStore(this, keyword);
        locationPresenter.loadShopOther(this, getIntent().getStringExtra("code"));

        alwaysStorePresenter = new AlwaysStorePresenter(this, this);
        alwaysStorePresenter.requestAlwaysStore();

        // The casts choose between CityPresenter constructor overloads, needed because this
        // activity implements both SubmitInterFace and ResultCallback.
        CityPresenter cityPresenter = new CityPresenter((SubmitInterFace) this);
        cityPresenter.loadHotCities(this);
        cityPresenter.loadTopicCities(this);
        // A separate ResultCallback-typed presenter; onSucc reads a List payload as provinces.
        new CityPresenter((ResultCallback) this).loadProvinces(this, 1);

        ShopApi shopApi = new ShopApi();
        String cityId = getIntent().getStringExtra("cityId");
        // Location is sent as "lng,lat", e.g. lng 104.06 and lat 30.67 give "104.06,30.67";
        // missing extras give "null,null".
        shopApi.getAllStores(this, keyword, getIntent().getStringExtra("lng") + "," + getIntent().getStringExtra("lat"), cityId, "0", "", "", storesCallback("all stores "));
        // Here lng and lat also go as doubles through parse, so a missing or bad value becomes 0.0
        // while the string form still carries the raw text.
        shopApi.getNearStores(this, keyword, parse(getIntent().getStringExtra("lng")), parse(getIntent().getStringExtra("lat")), getIntent().getStringExtra("lng") + "," + getIntent().getStringExtra("lat"), "", storesCallback("near stores "));
        // Data is cast to a list of TopicZtdData and printed with a pickup prefix.
        shopApi.getPickupStores(this, cityId, new ActivityJsonCallback<List<TopicZtdData>>(this, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                for (TopicZtdData store : (List<TopicZtdData>) data) {
                    show("pickup " + store.getName() + " " + store.getAddress());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(e.getMessage());
            }
        });
    }

    /**
     * Turns text into a double, returning 0 for anything parseDouble rejects: "30.5" gives 30.5,
     * while "abc" or null gives 0 because the catch covers both NumberFormatException and
     * NullPointerException.
     */
    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds one store-list callback per request; label is prefixed to each line, so the all and
     * near results can be told apart in the shared TextView.
     */
    private ActivityJsonCallback<List<StoreData>> storesCallback(String label) {
        return new ActivityJsonCallback<List<StoreData>>(this, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                for (StoreData store : (List<StoreData>) data) {
                    show(label + store.getName() + " " + store.getAddress());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(e.getMessage());
            }
        };
    }

    @Override
    protected void onDestroy() {
        // alwaysStorePresenter is the only presenter held past onCreate, so it is the one detached
        // here, before the activity's own teardown.
        alwaysStorePresenter.detachView();
        super.onDestroy();
    }

    private void show(String line) {
        tvResult.append(line + "\n");
    }

    @Override
    public void succs(Object obj) {
        // A LocationCity prints its area name; any other payload is treated as TopicAreaIdData and
        // prints areaId, a space and the name, e.g. areaId 12 gives "12 " followed by the name.
        show(obj instanceof LocationCity ? ((LocationCity) obj).getArea().getName() : ((TopicAreaIdData) obj).getAreaId() + " " + ((TopicAreaIdData) obj).getName());
    }

    @Override
    public void fail(String msg) {
        show(msg);
    }

    @Override
    public void showShopOtherData(ShopOtherDataBean shopOtherDataBean) {
        // A null bean prints a fallback line instead of its fields.
        show(shopOtherDataBean == null ? "no shop data" : shopOtherDataBean.getName() + " " + shopOtherDataBean.getDesc());
    }

    @Override
    public void onDataLoaded(Object o) {
        // The payload is read as a list of SearchCityBean, one line per city with title and
        // address.
        for (SearchCityBean city : (List<SearchCityBean>) o) {
            show(city.getTitle() + " " + city.getAddress());
        }
    }

    @Override
    public void onSucc(Object obj) {
        // Two payload kinds share this method: a List is read as provinces, and anything else as a
        // StoreSearchData whose names print only when its list is non-null.
        if (obj instanceof List) {
            for (ProvinceData province : (List<ProvinceData>) obj) {
                show(province.getName());
            }
        } else if (((StoreSearchData) obj).getList() != null) {
            for (StoreData store : ((StoreSearchData) obj).getList()) {
                show(store.getName());
            }
        }
    }

    @Override
    public void onFail(String msg) {
        show(msg);
    }

    @Override
    public void getAlwaysStoreSuccess(List<AlwaysStoreData> list) {
        // One line per frequent store with its service text; an empty list prints nothing here.
        for (AlwaysStoreData data : list) {
            show(data.getServiceStr());
        }
    }

    @Override
    public void showContentView() {
    }

    @Override
    public void showEmptyView() {
        show("no frequent stores");
    }

    @Override
    public void showErrorView() {
        show("frequent stores failed");
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void isSucc(Object obj) {
        // Each element is checked on its own, so a list may hold HotCity and TopicCityData items;
        // non-HotCity items are cast to TopicCityData.
        for (Object city : (List<?>) obj) {
            show(city instanceof HotCity ? ((HotCity) city).getName() : ((TopicCityData) city).getName());
        }
    }

    @Override
    public void isFail(String msg) {
        show(msg);
    }
}
