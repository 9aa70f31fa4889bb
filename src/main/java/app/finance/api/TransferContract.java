/*
 * Declares a transfer screen with two flows: submitting a new transfer with payee, payee name,
 * price, password and remarks, and acting on an existing one by id to load its info, check it with
 * a code or cancel it. Info and submit results each have their own success and error view methods.
 */
package app.finance.api;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ActivityJsonCallback;

public interface TransferContract {

    interface TransferPresenter extends BasePresenter {
        void submitTransfer(Context context,String payee,String payeeName,String price,String password,String remarks);
        void loadTransferInfo(Context context,String id);
        void checkTransfer(Context context,String id,String code);
        void cancelTransfer(Context context,String id);
    }

    interface TransferView extends BaseView<TransferPresenter> {
        void showTransferInfo(String value);
        void showTransferError(String errorMessage);
        void showTransferResult(String value);
        void showTransferFailure(String errorMessage);

        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface TransferModel {
        /**
         * requestTransfer takes the same five strings as submitTransfer, in the same order; the
         * other three model methods mirror the id-based presenter calls.
         */
        void requestTransfer(Context context,String payee,String payeeName,String price,String password,String remarks, ActivityJsonCallback<String> callback);
        void requestCancel(Context context,String id, ActivityJsonCallback<String> callback);
        void requestCheck(Context context,String id,String code, ActivityJsonCallback<String> callback);
        void requestTransferInfo(Context context,String id, ActivityJsonCallback<String> callback);
    }
}
