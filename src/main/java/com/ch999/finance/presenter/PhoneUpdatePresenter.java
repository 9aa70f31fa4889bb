/*
 * Runs the three server steps of a phone number change: sending a validation code, checking it,
 * and submitting the update with a user name, reason and path. Each method forwards its arguments
 * to PhoneUpdateApi and reports to one OperationCallback. The caller's type value is echoed back
 * so the listener knows which step finished. Success always passes the server's info text, not the
 * data. The code enforces no order between the steps, so the sequence is up to the caller.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.http.PhoneUpdateApi;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

public class PhoneUpdatePresenter {

    private Context context;
    private OperationCallback listener;
    private PhoneUpdateApi model;

    public PhoneUpdatePresenter(Context context, OperationCallback listener) {
        this.context = context;
        this.listener = listener;
        this.model = new PhoneUpdateApi();
    }

    /**
     * Both methods receive the type given to the call that triggered them, and onFail gets the
     * exception's localized message.
     */
    public interface OperationCallback {
        void onSuccess(int type, String message);

        void onFail(int type, String message);
    }

    public void updatePhone(final int type, String userName, String reason, String path) {
        this.model.updatePhone(context, userName, reason, path, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFail(type, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                listener.onSuccess(type, info);
            }
        });
    }

    public void checkCode(final int type, String code, String path) {
        this.model.checkValidCode(context, code, path, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFail(type, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                listener.onSuccess(type, info);
            }
        });
    }

    public void sendCode(final int type, String path) {
        this.model.sendValidCode(context, path, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFail(type, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                listener.onSuccess(type, info);
            }
        });
    }
}
