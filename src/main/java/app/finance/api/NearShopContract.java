/*
 * Declares the nearby-shops screen: the presenter has a load call and a refresh call, each needing
 * a Context, and the view shows a list of NearShopData along with loading and error state.
 */
package app.finance.api;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.NearShopData;
import com.ch999.jiujibase.util.ActivityJsonCallback;

import java.util.List;

public interface NearShopContract {

    interface NearShopPresenter extends BasePresenter {
        void loadNearShops(Context context);
        void refreshNearShops(Context context);
    }

    interface NearShopView extends BaseView<NearShopPresenter> {
        void showNearShops(List<NearShopData> shops);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showNearShopError(String error);
    }

    interface NearShopModel {
        /**
         * Both model fetches answer with a String, while the view takes a List of NearShopData.
         */
        void fetchNearShops(Context context,ActivityJsonCallback<String> callback);
        void fetchShopDetails(Context context,ActivityJsonCallback<String> callback);
    }
}
