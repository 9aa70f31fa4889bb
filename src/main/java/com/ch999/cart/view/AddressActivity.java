/*
 * A screen that drives the address requests from buttons and passes each reply, turned into text,
 * to show. On start it loads the user's addresses and adds three buttons per address, each
 * capturing that address's id. The other buttons read their inputs by key through extra, intExtra
 * and doubleExtra, and call AddressApi, CartApi or OrderApi. Each Shows or Replies is given a
 * label and a lambda that renders its reply.
 */
package com.ch999.cart.view;

import android.os.Bundle;

import com.ch999.cart.model.AddressBeanByLocation;
import com.ch999.cart.model.AddressByKeywordBean;
import com.ch999.cart.model.AddressParseBean;
import com.ch999.cart.model.CheckGovAddressResultBean;
import com.ch999.cart.model.Location;
import com.ch999.cart.model.NearShopData;
import com.ch999.cart.model.StreetDataForLoc;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import cart.remote.AddressApi;
import cart.remote.CartApi;
import cart.remote.OrderApi;
import okhttp3.Call;

/**
 * 收货地址: the user's addresses, each with buttons to make it the default, delete it and load it; buttons parse
 * the text "address", load the near shops and the government-service addresses, check one ("addressId",
 * "regional"), look places up by "keyword" in "cityId" or by position "lat"/"lng", and save the address
 * ("addressId", "name", "phone", "streetName", "address", "roomNum", "cityId", "isDefault" 1, "source").
 */
public class AddressActivity extends CartScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderApi orders = new OrderApi(this);
        ApiRequest request = new ApiRequest();
        // The per-address buttons appear only after this reply arrives. On failure only the
        // exception message is shown and no such buttons are added.
        orders.getMyAddresses(this, new ActivityJsonCallback<List<AddressBean>>(this, new HttpCallback()) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                // The cast is unchecked because onSucc receives Object. It matches the
                // List<AddressBean> type the callback was declared with.
                List<AddressBean> addresses = (List<AddressBean>) data;
                show("addresses" + lines(addresses, AddressActivity::address));
                for (AddressBean address : addresses) {
                    // Each loop pass captures its own id, so the buttons for ids 3 and 7 act on 3
                    // and 7 respectively.
                    int id = address.getId();
                    button("default " + id, () -> request.setDefaultAddress(AddressActivity.this, id, false, new Shows<Boolean>("default " + id, set -> set) {}));
                    button("delete " + id, () -> request.deleteAddress(AddressActivity.this, id, new Shows<String>("delete " + id, result -> result) {}));
                    // The detail call takes the id as text, so 12 is sent as "12".
                    button("detail " + id, () -> orders.getOneAddress(AddressActivity.this, String.valueOf(id), new Shows<AddressBean>("detail", AddressActivity::address) {}));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(e.getMessage());
            }
        });
        AddressApi api = new AddressApi();
        CartApi cart = new CartApi();
        button("parse", () -> api.parseAddress(this, extra("address"), new Shows<AddressParseBean>("parse", parsed -> parsed.name + " " + parsed.phone + " " + parsed.address + " " + parsed.cityId) {}));
        button("near shops", () -> api.loadNearShops(this, new Shows<List<NearShopData>>("near shops", shops -> lines(shops, shop -> shop.id + " " + shop.name + " " + shop.address + " " + shop.distance)) {}));
        button("gov addresses", () -> orders.getGovAddress(this, new Shows<List<AddressBean>>("gov addresses", list -> lines(list, AddressActivity::address)) {}));
        // Replies is used here and for the location lookup, Shows elsewhere. Both take the same
        // label and text function.
        button("check gov", () -> orders.checkGovAddress(this, intExtra("addressId"), extra("regional"), new Replies<CheckGovAddressResultBean>("check gov", check -> check.pass + " " + check.tips) {}));
        button("keyword", () -> cart.getAddressByKeyword(this, intExtra("cityId"), extra("keyword"),
                new Shows<List<AddressByKeywordBean>>("keyword", places -> lines(places, place -> place.name + " " + place.address + " " + place.lat + " " + place.lng)) {}));
        // lat and lng are read as doubles here, while the street lookup sends them as the strings
        // held in a Location.
        button("location", () -> cart.getAddressByLocation(this, doubleExtra("lat"), doubleExtra("lng"),
                new Replies<AddressBeanByLocation>("location", at -> at.cityId + " " + at.cityName + " " + at.address) {}));
        button("street", () -> cart.getStreetByPosition(this, location(), new Shows<StreetDataForLoc>("street", street -> street.address + lines(street.streets, name -> name)) {}));
        // The first argument is true only when the lat extra is non-empty. Only an isDefault of
        // "1" sends true; "0" or an empty value sends false.
        button("save", () -> api.editAddress(this, !extra("lat").isEmpty(), extra("name"), extra("phone"), extra("streetName"), extra("address"),
                extra("roomNum"), "1".equals(extra("isDefault")), intExtra("addressId"), intExtra("cityId"), extra("lat"), extra("lng"),
                intExtra("source"), new Shows<List<AddressBean>>("save", list -> lines(list, AddressActivity::address)) {}));
    }

    /**
     * Builds the position from the lat and lng extras as unparsed strings.
     */
    private Location location() {
        Location location = new Location();
        location.setLat(extra("lat"));
        location.setLng(extra("lng"));
        return location;
    }

    /**
     * Formats one address as id, name, phone and address separated by spaces. The list, detail,
     * government-address and save replies all share this format.
     */
    private static String address(AddressBean address) {
        return address.getId() + " " + address.getName() + " " + address.getPhone() + " " + address.getAddress();
    }
}
