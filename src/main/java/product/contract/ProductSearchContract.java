/*
 * Search contracts in four interfaces: FilterView renders filter options, categories, layout,
 * paging and ads; SearchView renders results, stock, gifts, prices, image marks and paging state;
 * SearchPresenter exposes search and lookup actions, several keyed by a ppids string; SearchModel
 * declares the matching requests. Every model method hands its result to a callback, and
 * requestSearch is the one using JsonResponseCallback rather than ActivityJsonCallback.
 */
package product.contract;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.product.common.BaseView;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.LeaderBoard;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductImageMarkBean;
import com.ch999.product.data.ProductSearchTopAdBean;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.data.StockShopBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ProductSearchContract {

    /**
     * Does not extend BaseView, unlike SearchView, and getKeyword is its only non-void member.
     */
    interface FilterView{
        void showFilterLoading(boolean isLoading);
        void showLayout(ProducListSearchEntity.ProductBean data, LeaderBoard leaderBoard, ProducListSearchEntity.LayoutBean layout);

        String getKeyword();

        /**
         * Takes both the current page and the total, for example 2 and 5, rather than a single
         * index.
         */
        void showPageIndex(int current,int total);
        void showSecondDiscount(List<ProducListSearchEntity.SecondDiscountGoodBean> secondDiscount);
        void showAdvertisements(List<ProducListSearchEntity.AdvertisementsBean> advertisements);

        void showFilterOptions(boolean clearFilter, ArrayList<ProducListSearchEntity.SearchTypes> products, ArrayList<ProducListSearchEntity.ScreeningBean> screening, ArrayList<ProducListSearchEntity.ModelListBean> models, boolean isSortCharge);
        void showCategories(ProducListSearchEntity entity,boolean clear);
        void showSortType(int type);
        void showImageScreen(List<ProducListSearchEntity.ImageScreenBean> screens);
    }

    interface SearchView extends BaseView<SearchPresenter> {
        void showSearchError(boolean clear,String message);
        void showSearchResult(ProducListSearchEntity entity,boolean isCharge,String keyword);
        void showFilterResult(ProducListSearchEntity entity);
        void showGift(GiftEntity entity);
        void showStock(StockShopBean entity);
        void showSpecialPrices(ArrayList<SpaciaPriceEntity> entity);
        void showImageMarks(ArrayList<ProductImageMarkBean> marks,boolean clear);
        void setLoading(boolean isLoading);
        void showProducts(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products);
        void appendProducts(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products);
        void showTopAd(ProductSearchTopAdBean data);
        void showProductStatus(List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean> statuses);
        void showAdvertise(List<SearchAdvertiseBean> advertises);
        /**
         * Both this and showPageError carry the showFooter flag that loadPage receives, so it can
         * be passed on whichever way the page load ends.
         */
        void showPageState(int pageNum,boolean showFooter);
        void showPageError(String message,boolean showFooter);
        void showSearchKeyword(String keyword,boolean goResult);


    }

    interface SearchPresenter {
        void setNeedTopAd(boolean needTopAd);
        /**
         * Takes ppids and shopId in the same order as requestStock.
         */
        void loadStockShops(String ppids, String shopId);
        /**
         * searchName, channel, isAdDisplay, onlyGetFilter and channelBuid have no direct
         * counterpart in requestSearch, which instead takes a category, product id, query params
         * map, apiFirst flag and shop id, so the two signatures do not line up one to one.
         */
        void searchProducts(String keyword,String searchName,String channel,int page,ProSearchFilterBean filterBean,boolean onlyGetFilter,boolean isAdDisplay,String channelBuid);
        void loadPage(String searchType, int cid, boolean showFooter);
        void loadImageMarks(String ppids,boolean clear);
        void clearSelectedShop();
        void loadGift(String keyword);
        void setQueryParams(String stockType,String url);
        void loadProducts(String ppids);
        /**
         * One call covering prices, status and, by flag, stock for the same ppids; the model
         * declares these as separate requestSpecialPrices, requestProductStatus and requestStock
         * calls.
         */
        void loadPricesAndStatus(String ppids, boolean needStock, String shopId);
    }

    interface SearchModel {
        /**
         * Takes nothing besides the callback, matching the parameterless clearSelectedShop.
         */
        void requestClearSelectedShop(ActivityJsonCallback<String> callback);
        void requestGift(String keyword, ActivityJsonCallback<GiftEntity> callback);
        void requestStock(String ppids, String shopId, ActivityJsonCallback<StockShopBean> callback);
        void requestProducts(String ppids, ActivityJsonCallback<ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity>> callback);
        /**
         * Takes a page number and filter bean like searchProducts, plus a shop id that
         * searchProducts does not receive.
         */
        void requestSearch(String category, String keyword, String productId, int page, ProSearchFilterBean filterBean, HashMap<String,String> queryParams, boolean apiFirst, String shopId, JsonResponseCallback<ProducListSearchEntity> callback);
        void requestSpecialPrices(String ppids, ActivityJsonCallback<ArrayList<SpaciaPriceEntity>> callback);
        void requestAdvertise(String keyword, ActivityJsonCallback<List<SearchAdvertiseBean>> callback);
        void requestProductStatus(String ppids, ActivityJsonCallback<List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean>> callback);
        void requestTopAd(String keyword, ActivityJsonCallback<ProductSearchTopAdBean> callback);
        void requestImageMarks(String ppids, ActivityJsonCallback<ArrayList<ProductImageMarkBean>> callback);
        /**
         * Reports the page count as an Integer and takes the same searchType and cid as loadPage.
         */
        void requestPageCount(String searchType, int cid, ActivityJsonCallback<Integer> callback);
    }
}
