/*
 * Declares a bank-card list screen: the presenter loads the list, deletes a card or marks one as
 * default by id, the view shows the list, errors and a delete result string, and the model issues
 * the matching requests and reports through ActivityJsonCallback.
 */
package app.finance.api;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;

import java.util.List;

public interface BankCardListContract {

    interface BankCardListPresenter extends BasePresenter {
        void loadBankCardList(Context context);

        void deleteBankCard(Context context, String id);
        void setDefaultBankCard(Context context, String id);
    }

    interface BankCardListView extends BaseView<BankCardListPresenter> {
        void showBankCards(List<BankCardEntity> list);
        void showBankCardError(String error);

        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showDeleteResult(String value);
    }

    interface BankCardListModel {
        void requestBankCards(Context context,ActivityJsonCallback<List<BankCardEntity>> callback);
        /**
         * requestDelete and requestDefault identify a card by a String id, as the presenter calls
         * do, and both answer with a plain String.
         */
        void requestDelete(Context context, String id, ActivityJsonCallback<String> callback);
        void requestDefault(Context context, String id, ActivityJsonCallback<String> callback);
    }
}
