/*
 * Receives product info results: play verification data, goods info, a report result string, or an
 * Exception.
 */
package product.contract;

import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;

public interface ProductInfoCallback {

    void onPlayVerify(ShowPlayVerifyBean playVerifyBean);

    void onGoodsInfo(GoodsInfoApp goodsInfo);

    void onReported(String result);

    void onError(Exception e);
}
