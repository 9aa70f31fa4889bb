/*
 * Sends address requests to the server: parsing free text into an address, saving an edited
 * address and loading nearby shops. Each method builds one request with HttpHelper's fluent
 * builder and tags it with the caller's Context. The server's reply goes only to the given
 * callback, so nothing is returned and the class keeps no state between calls. parseAddress and
 * editAddress post form data to paths under ApiConfig.getBaseUrl(). loadNearShops instead sends a
 * GET to ApiConfig.baseUrl itself and picks the operation with the act parameter.
 */
package cart.remote;

import android.content.Context;

import com.ch999.cart.model.AddressParseBean;
import com.ch999.cart.model.NearShopData;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import java.util.Date;
import java.util.List;

/**
 * Has no fields, so one instance can serve any number of calls in any order.
 */
public class AddressApi {

    /**
     * 地址智能识别
     */
    public void parseAddress(Context context, String text, ActivityJsonCallback<AddressParseBean> callback){
        // The free text is sent as the content field.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() + "area/parseAddress/v1")
                .addParam("content", text)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 保存编辑的地址
     * editAddressIgnorePoint member/editAddressIgnorePoint/v1
     */
    public void editAddress(Context context, boolean pointFlag,
                            String name, String phoneNum, String streetName, String fullPath, String detailedAddress,
                            boolean isDefault, int addressId, int initialCityId, String lat, String lon,
                            int checkSourceId, ActivityJsonCallback<List<AddressBean>> callback){
        // pointFlag true posts to member/editAddress and false to
        // member/editAddressIgnorePoint/v1, with the same parameters. fullPath goes as address,
        // detailedAddress as roomNum, and isDefault as 1 or 0. T is the millisecond clock.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() + (pointFlag?
                        "member/editAddress":
                        "member/editAddressIgnorePoint/v1"))
                .addIntParam("id", addressId)
                .addParam("name", name)
                .addParam("phone",phoneNum)
                .addParam("address", fullPath)
                .addIntParam("cityId", initialCityId)
                .addParam("streetName", streetName)
                .addParam("latitude", lat)
                .addParam("longitude", lon)
                .addIntParam("isDefault", isDefault? 1:0)
                .addParam("roomNum", detailedAddress)
                .addIntParam("source", checkSourceId)
                .addParam("T", new Date().getTime())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取附近门店列表
     */
    public void loadNearShops(Context context, ActivityJsonCallback<List<NearShopData>> callback){
        // The city id and lat-lng string come from the BaseInfo instance for the given context,
        // and getInfo() is dereferenced without a null check, so that info must be loaded before
        // calling. The search distance is the fixed value 50.
        new HttpHelper()
                .get()
                .url(ApiConfig.baseUrl)
                .addParam("act", "loadlist")
                .addIntParam("cityid", BaseInfo.getInstance(context).getInfo().getCityId())
                .addParam("latlon", BaseInfo.getInstance(context).getInfo().getLatLngStr())
                .addIntParam("distance", 50)
                .tag(context)
                .build()
                .execute(callback);
    }
}
