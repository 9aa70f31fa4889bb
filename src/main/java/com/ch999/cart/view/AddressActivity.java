package com.ch999.cart.view;

import android.os.Bundle;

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
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                show(((List<?>) data).size() + " addresses");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(e.getMessage());
            }
        });
        AddressApi api = new AddressApi();
        button("parse", () -> api.parseAddress(this, extra("address"), shows("parse")));
        button("near shops", () -> api.loadNearShops(this, shows("near shops")));
    }
}
