/*
 * Callback contract for shop loads, with separate methods for raw data, success, failure text,
 * tips and loaded history items.
 */
package shop.request;

import com.ch999.topic.model.ShopdetailData;

import java.util.List;

public interface ShopCallback {
    void onData(Object obj);
    void onSucc(Object obj);//成功
    void onFail(String msg);//失败提示
    void onTip(String msg);
    void onHistoryLoaded(List<ShopdetailData.HistoryBean> list);
}
