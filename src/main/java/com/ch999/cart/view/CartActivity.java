package com.ch999.cart.view;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.CartArrivalBody;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.RushResultBoList;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.Collections;

import cart.remote.CartApi;
import okhttp3.Call;

/**
 * 购物车: the cart list, and the count update of a cart entry; a button per cart call on entry "basketId"
 * (product "ppid", packing "packingId", service "serviceId").
 */
public class CartActivity extends CartScreenActivity {
    final CartApi api = new CartApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api.listCart(this, new ActivityJsonCallback<CartListData>(this, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                show("cart");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(e.getMessage());
            }
        });
        button("collect", () -> api.batchCollect(this, Collections.singletonList(new CartListData.CarPostBean()), replies("collect")));
        button("skus", () -> api.getSkus(this, extra("ppid"), shows("skus")));
        button("spec", () -> api.changeSpec(this, extra("basketId"), extra("ppid"), false, 0, shows("spec")));
        button("spec add", () -> api.addCartByChangeSpec(this, extra("basketId"), extra("ppid"), "", "", "", 0, shows("spec add")));
        button("packing", () -> api.bindPacking(this, "add", extra("basketId"), extra("packingId"), "", "", "", shows("packing")));
        button("service", () -> api.addService(this, "add", extra("basketId"), extra("serviceId"), shows("service")));
        button("rush", () -> api.getRushResult(this, Collections.singletonList(new RushResultBoList()), replies("rush")));
        button("active price", () -> api.queryActivePriceInfo(this, new CartArrivalBody(), replies("active price")));
        button("verify", () -> api.settlementVerify(this, Collections.singletonList(intExtra("basketId")), Collections.singletonList(1), replies("verify")));
        button("share", () -> api.addCartShare(this, new JSONObject(), shows("share")));
        button("share area", () -> api.editCartShareArea(this, new JSONObject(), shows("share area")));
    }
}
