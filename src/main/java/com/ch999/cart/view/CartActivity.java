package com.ch999.cart.view;

import android.os.Bundle;

import com.ch999.cart.model.CartListData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import cart.remote.CartApi;
import okhttp3.Call;

/**
 * 购物车: the cart list, and the count update of a cart entry.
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
    }
}
