/*
 * Callbacks for a store's customer service data loading or failing.
 */
package shop.request;

import com.ch999.jiujibase.data.StoreCustomerService;

public interface CustomerServiceView {
    void onCustomerServiceLoaded(StoreCustomerService storeCustomerService);

    void onCustomerServiceFail(String msg);
}
