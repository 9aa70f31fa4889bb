package com.ch999.cart.view;

import android.os.Bundle;

import com.ch999.cart.model.AddressParseBean;
import com.ch999.cart.model.NearShopData;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import cart.remote.AddressApi;
import cart.remote.OrderApi;
import okhttp3.Call;

/**
 * 收货地址: the user's addresses; buttons parse the text "address" and load the near shops.
 */
public class AddressActivity extends CartScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new OrderApi(this).getMyAddresses(this, new ActivityJsonCallback<List<AddressBean>>(this, new HttpCallback()) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                show("addresses" + lines((List<AddressBean>) data, address -> address.getId() + " " + address.getName() + " " + address.getPhone() + " " + address.getAddress()));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(e.getMessage());
            }
        });
        AddressApi api = new AddressApi();
        button("parse", () -> api.parseAddress(this, extra("address"), new Shows<AddressParseBean>("parse", parsed -> parsed.name + " " + parsed.phone + " " + parsed.address + " " + parsed.cityId) {}));
        button("near shops", () -> api.loadNearShops(this, new Shows<List<NearShopData>>("near shops", shops -> lines(shops, shop -> shop.id + " " + shop.name + " " + shop.address + " " + shop.distance)) {}));
    }
}
