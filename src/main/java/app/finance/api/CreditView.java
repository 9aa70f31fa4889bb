/*
 * View callbacks for one CreditData result or a failure message.
 */
package app.finance.api;

import com.ch999.finance.data.CreditData;

/**
 * 银行卡-我的资金->金融账户
 **/
public interface CreditView {

    void showCredit(CreditData data);
    void onFail(String message);
}
