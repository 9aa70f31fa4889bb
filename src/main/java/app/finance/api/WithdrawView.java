/*
 * View for a withdraw screen, typed to VerifyCodePresenter, with result, error and message
 * callbacks.
 */
package app.finance.api;

import com.ch999.finance.common.BaseView;
import com.ch999.finance.presenter.VerifyCodePresenter;

public interface WithdrawView extends BaseView<VerifyCodePresenter> {

    void showWithdrawResult(String value);
    void showWithdrawError(String error);
    void showWithdrawMessage(String message);
}
