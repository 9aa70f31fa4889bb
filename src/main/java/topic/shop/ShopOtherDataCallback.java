/*
 * Extends ResultCallback with two notifications: one for shop extra data and one for generic
 * loaded data.
 */
package topic.shop;

import com.ch999.baseres.ResultCallback;
import com.ch999.topic.model.ShopOtherDataBean;

public interface ShopOtherDataCallback extends ResultCallback {
    void showShopOtherData(ShopOtherDataBean shopOtherDataBean);
    void onDataLoaded(Object o);
}
