/*
 * A screen for the cart requests. It lists the cart on start, then offers one button per cart
 * call. Each button builds its arguments inside its lambda, so the keyed values are read when it
 * is clicked. Cart entries, rush checks and active price bodies are all filled from the same
 * basketId, ppid and count keys. Each reply is turned into one line of text by the lambda given
 * with its label.
 */
package com.ch999.cart.view;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.CartArrivalBody;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartShareDateBean;
import com.ch999.cart.model.CartUpdateBean;
import com.ch999.cart.model.RushResultBoList;
import com.ch999.jiujibase.data.ProductSkusBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.Collections;
import java.util.List;

import cart.remote.CartApi;
import okhttp3.Call;

/**
 * 购物车: the cart list, and the count update of a cart entry; a button per cart call on entry "basketId"
 * (product "ppid", count "count", packing "packingId", service "serviceId", share "shareId", city "cityId",
 * filter "filter", update source "sourceType", spec "ppidInGroup", "services", "diy", greeting card "cardFrom",
 * "cardTo", "cardContent").
 */
public class CartActivity extends CartScreenActivity {
    /**
     * One CartApi instance is shared by the list load and every button.
     */
    final CartApi api = new CartApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cart list is requested once, when the screen is created. A failure shows only the
        // exception message.
        api.listCart(this, new ActivityJsonCallback<CartListData>(this, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                show("cart" + cart((CartListData) data));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(e.getMessage());
            }
        });
        button("filter", () -> api.filterCart(this, intExtra("cityId"), extra("filter"), new Shows<CartListData>("filter", this::cart) {}));
        // basketId, count and sourceType are all read as ints at click time.
        button("update", () -> api.updateCart(this, intExtra("basketId"), intExtra("count"), intExtra("sourceType"),
                new Shows<CartUpdateBean>("update", update -> update.basketId + " x" + update.count + " " + update.price) {}));
        // Delete and collect both take a list, here holding one entry built from the basketId and
        // ppid keys.
        button("delete", () -> api.deleteBasket(this, Collections.singletonList(entry(new CartListData.CarPostBean())), new Replies<String>("delete", result -> result) {}));
        button("collect", () -> api.batchCollect(this, Collections.singletonList(entry(new CartListData.CarPostBean())), new Replies<String>("collect", result -> result) {}));
        button("skus", () -> api.getSkus(this, extra("ppid"), new Shows<List<ProductSkusBean>>("skus", skus -> lines(skus, sku -> sku.ppid + " " + sku.name + " " + sku.price)) {}));
        // The spec change sends basketId as text, unlike update, and passes fixed false and 0
        // arguments.
        button("spec", () -> api.changeSpec(this, extra("basketId"), extra("ppid"), false, 0, new Shows<CartProductSpecData>("spec", spec -> spec.ppid + " " + spec.name + " " + spec.price) {}));
        button("spec add", () -> api.addCartByChangeSpec(this, extra("basketId"), extra("ppid"), extra("ppidInGroup"), extra("services"), extra("diy"), 0, new Shows<String>("spec add", result -> result) {}));
        // Packing and service both pass the fixed literal "add", so these buttons never send any
        // other action.
        button("packing", () -> api.bindPacking(this, "add", extra("basketId"), extra("packingId"), extra("cardFrom"), extra("cardTo"), extra("cardContent"), new Shows<String>("packing", result -> result) {}));
        button("service", () -> api.addService(this, "add", extra("basketId"), extra("serviceId"), new Shows<String>("service", result -> result) {}));
        button("rush", () -> api.getRushResult(this, Collections.singletonList(rush()), new Replies<String>("rush", result -> result) {}));
        button("active price", () -> api.queryActivePriceInfo(this, arrival(), new Replies<CartArrivalData>("active price", price -> price.activeName + " " + price.activePrice) {}));
        // Verify sends two one-element lists, the basketId and the fixed value 1. It shows the
        // reply dialog's title and confirm link.
        button("verify", () -> api.settlementVerify(this, Collections.singletonList(intExtra("basketId")), Collections.singletonList(1), new Replies<DialogBean>("verify", dialog -> dialog.getTitle() + " " + dialog.getConfirmLink()) {}));
        // The body's basketIds key holds a one-element list, so basketId 5 gives
        // {"basketIds":[5]}.
        button("share", () -> api.addCartShare(this, new JSONObject().fluentPut("basketIds", Collections.singletonList(intExtra("basketId"))), new Shows<CartShareDateBean>("share", this::share) {}));
        // One JSON object carries shareId as text and cityId as an int.
        button("share area", () -> api.editCartShareArea(this, new JSONObject().fluentPut("shareId", extra("shareId")).fluentPut("cityId", intExtra("cityId")), new Shows<CartShareDateBean>("share area", this::share) {}));
    }

    private String cart(CartListData cart) {
        // Each cart item becomes one line, so an item with basketId 5, ppid p1, name Phone, price
        // 99 and count 2 reads "5 p1 Phone 99 x2".
        return lines(cart.cartList, item -> item.basketId + " " + item.ppid + " " + item.name + " " + item.price + " x" + item.count);
    }

    /**
     * Fills the given bean's basketId and ppid and returns that same object. Delete and collect
     * each pass a new bean into it.
     */
    private CartListData.CarPostBean entry(CartListData.CarPostBean entry) {
        entry.basketId = intExtra("basketId");
        entry.ppid = extra("ppid");
        return entry;
    }

    /**
     * Builds the rush check body from basketId, ppid and count. These are the same fields
     * arrival() fills, in a different type.
     */
    private RushResultBoList rush() {
        RushResultBoList rush = new RushResultBoList();
        rush.basketId = intExtra("basketId");
        rush.ppid = extra("ppid");
        rush.count = intExtra("count");
        return rush;
    }

    private CartArrivalBody arrival() {
        CartArrivalBody body = new CartArrivalBody();
        body.basketId = intExtra("basketId");
        body.ppid = extra("ppid");
        body.count = intExtra("count");
        return body;
    }

    /**
     * Formats one share as id, city name and link separated by spaces; both share buttons use it.
     */
    private String share(CartShareDateBean share) {
        return share.shareId + " " + share.cityName + " " + share.shareUrl;
    }
}
