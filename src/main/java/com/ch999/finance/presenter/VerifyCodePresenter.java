/*
 * Sends and checks a verification code through AllinCodeApi for a withdrawal view. On success it
 * reports the server's info text; on failure it reports the exception's localized message through
 * showWithdrawError. The constructor registers the presenter with the view after storing the
 * context, view and model, and neither request shows a loading indicator.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.WithdrawView;
import app.finance.http.AllinCodeApi;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

public class VerifyCodePresenter {
    private Context context;
    private WithdrawView view;
    private AllinCodeApi model;

    public VerifyCodePresenter(Context context, WithdrawView view, AllinCodeApi model) {
        this.context = context;
        this.view = view;
        this.model = model;
        // This class implements no contract interface, so the view's setPresenter must accept
        // VerifyCodePresenter or one of its supertypes.
        this.view.setPresenter(this);
    }

    /**
     * Checks the code. Success shows the server's info text and failure shows the
     * exception message.
     */
    public void checkCode(String code) {
        // The code is forwarded unchanged. The context goes only to the callback, not to the model
        // call.
        this.model.checkAllinCode(code, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showWithdrawError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showWithdrawMessage(info);
            }
        });
    }

    /**
     * Asks the server to send a code. Success goes to showWithdrawResult, not to
     * showWithdrawMessage as in checkCode.
     */
    public void sendCode() {
        this.model.sendAllinCode(new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showWithdrawError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showWithdrawResult(info);
            }
        });
    }
}
