/*
 * View callbacks for one CapitalDetailData result or an error message.
 */
package app.finance.api;

import com.ch999.finance.data.CapitalDetailData;

/**
 * 银行卡-我的资金
 **/
public interface CapitalDetailView {

    void showCapitalDetail(CapitalDetailData data);
    void showCapitalError(String errorMessage);

}
