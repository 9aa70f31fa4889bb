/*
 * Callbacks through which results of home requests reach the screen. Each request kind has its own
 * success and failure method, and onSuccess and onFail carry a code that tells results apart.
 */
package view;

import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.DialogBean;

import java.util.List;

/**
 * What the home presenter reports to the home screen.
 */
public interface HomeView {

    void onSuccess(int code, boolean fromCache, Object data);

    void onFail(int code, String msg);

    void onBargainResult(DialogBean dialog, String link);

    void onBargainFail(String msg);

    void onTradeInLoaded(RecycleFloorBean.RankVOBean.TradeInBean tradeIn);

    void onTradeInFail(String msg);

    void onLocationLoaded(LocationCity locationCity);

    void onLocationFail();

    void onFloorsLoaded(List floors);
}
