/*
 * View callbacks for a list of CapitalData or an error message.
 */
package app.finance.api;

import com.ch999.finance.data.CapitalData;

import java.util.List;

/**
 * 银行卡-我的资金
 **/
public interface CapitalView {

    void showCapitals(List<CapitalData> data);
    void showCapitalError(String errorMessage);
}
