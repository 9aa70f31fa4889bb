/*
 * Declares the bank-card screen's three roles: a presenter whose calls each take a Context, a view
 * typed to that presenter through BaseView, and a model that reports results through
 * ActivityJsonCallback instead of return values. Loading, message, failure and bank-error display
 * are split across separate view methods.
 */
package app.finance.api;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface BankCardContract {

    interface BankCardPresenter extends BasePresenter {
        void loadBankCards(Context context);
        void addBankCard(Context context, String cardId, String cardNo, String realName, String phone, String validateCode);
        void updateBankCard(Context context,String cardId, String cardNo, String realName, String phone);
    }

    interface BankCardView extends BaseView<BankCardPresenter> {
        void showUserBank(UserBankData bankData);
        void showBankError(String error);

        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showFailure(String message);
    }

    interface BankCardModel {
        /**
         * bindBankCard and unbindBankCard take cardId, cardNo, realName and phone in the same
         * order as the presenter's add and update calls; only bindBankCard adds validateCode, as
         * only addBankCard does.
         */
        void bindBankCard(String cardId, String cardNo, String realName, String phone, String validateCode, ActivityJsonCallback<String> callback);
        void unbindBankCard(String cardId, String cardNo, String realName, String phone, ActivityJsonCallback<String> callback);
        void fetchUserBank(ActivityJsonCallback<UserBankData> callback);
    }
}
