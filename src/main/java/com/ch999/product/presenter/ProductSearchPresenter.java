/*
 * Turns search-screen requests into model calls and routes each reply to SearchView methods.
 * searchProducts is the main path: it sends the search, shows cached then fresh results, reports a
 * statistic for page 1, and for search type "1" starts the ad and top-ad loads. Ad loading chains
 * on: loadAdvertises feeds loadSpecialPrices, which requests prices, stock and product status for
 * the advertised ppids. When any price or status reply matches an ad, it re-shows the ads.
 * setQueryParams has to run before searchProducts for its params to be sent. Image marks, gift,
 * products, special prices and clear-shop ignore failures; the other loads report them to the
 * view, often as null.
 */
package com.ch999.product.presenter;

import product.contract.ProductSearchContract;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.lib.statistics.agent.StatisticsAgent;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductImageMarkBean;
import com.ch999.product.data.ProductSearchTopAdBean;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.data.StockShopBean;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.scorpio.baselib.http.callback.HttpCallback;

import functions.SingleArgFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

import okhttp3.Call;

/**
 * Presenter for the search screen. It holds per-search state: extra query params captured by
 * setQueryParams, the last top-ad response, and whether the top ad still has to be fetched.
 */
public class ProductSearchPresenter implements ProductSearchContract.SearchPresenter {
    ProductSearchContract.SearchView view;
    ProductSearchContract.SearchModel model;
    Context context;
    /**
     * Only setQueryParams fills this map. searchProducts sends it only while the filter's search type
     * equals searchType; otherwise it sends an empty map.
     */
    private HashMap<String, String> queryParams = new HashMap<>();
    /**
     * Last top-ad reply, or null after a failed request; searchProducts shows it again without
     * fetching while needTopAd is false.
     */
    private ProductSearchTopAdBean topAdBean;
    /**
     * Starts true so the first full type "1" search fetches ads; it stays false until
     * setNeedTopAd(true) re-arms the fetch.
     */
    private boolean needTopAd = true;
    /**
     * Stock type last given to setQueryParams; while it is still null,
     * filterSearchType.equals(searchType) is false and no extra params are sent.
     */
    protected String searchType;

    public ProductSearchPresenter(Context context, ProductSearchContract.SearchView view, ProductSearchContract. SearchModel model){
        this.context = context;
        this.view = view;
        this.model = model;
    }

    /**
     * Passing true makes the next full type "1" search request the ads and top ad again instead of
     * reusing topAdBean.
     */
    @Override
    public void setNeedTopAd(boolean needTopAd){
        this.needTopAd = needTopAd;
    }

    @Override
    public void loadStockShops(String ppids, String shopId) {
        // With stock disabled, nothing is requested and showStock is not called at all, not even
        // with null.
        if (!AppSessionHelper.isStockEnabled()) {
            return;
        }
        model.requestStock(ppids, shopId, new ActivityJsonCallback<StockShopBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                // A failed stock request clears the view's stock display by passing null.
                view.showStock(null);
            }

            @Override
            public void onSucc(Object o, String codes, String msg, int flag) {
                StockShopBean stockShopBean = (StockShopBean) o;
                view.showStock(stockShopBean);
            }
        });
    }

    /**
     * The search request and the ad steps below start independently, so ad replies may arrive
     * before or after the results.
     */
    @Override
    public void searchProducts(String keyword,
                               String searchName,
                               String channel,
                               int page,
                               ProSearchFilterBean filterBean,
                               boolean onlyGetFilter,
                               boolean isAdDisplay,
                               String channelBuid) {
        // Kept so both callbacks build the ad cursor from the type the request was made with.
        String filterSearchType = filterBean.getSearchType();
        // Stock params apply only when the search types match. For example, after setQueryParams("2",
        // ...), a filter of type "1" sends no extra params.
        model.requestSearch(keyword, searchName, channel, page, filterBean, filterSearchType.equals(searchType)? queryParams : new HashMap<>(), isAdDisplay, channelBuid, new JsonResponseCallback<ProducListSearchEntity>(context) {
            @Override
            public void onSucc(ProducListSearchEntity producListSearchEntity, String extra, String msg, int flag) {
                // A null or empty entity goes to showSearchError with false, while a failed
                // request in onError passes true.
                if (producListSearchEntity == null || producListSearchEntity.isEmpty()) {
                    view.showSearchError(false, msg);
                } else {
                    // A filter-only search shows just the filter data; products, the statistic and
                    // the gift flag are skipped.
                    if (onlyGetFilter) {
                        view.showFilterResult(producListSearchEntity);
                    } else {
                        // Built only when channelBuid is set: filter type "1" with keyword
                        // "abc-def" gives the cursor "1-abc".
                        String adCursor = null;
                        if (!TextUtils.isEmpty(channelBuid)) {
                            String[] channels = keyword.split("-");
                            if (channels.length > 0) {
                                adCursor = filterSearchType + "-" + channels[0];
                            }
                        }
                        // Only page 1 reports the search statistic, carrying the total
                        // product count.
                        if (page == 1) {
                            int count = producListSearchEntity.getProduct().getTotalCount();
                            reportSearchClick(searchName, count);
                        }
                        // Results reach the view before their products are appended; false marks
                        // them as fresh rather than cached.
                        view.showSearchResult(producListSearchEntity, false, adCursor);
                        view.appendProducts(producListSearchEntity.getProduct().getPorductList());
                        view.setLoading(producListSearchEntity.isHasGift());
                    }
                }
            }

            @Override
            public void onCache(ProducListSearchEntity producListSearchEntity, int flag) {
                // Cached data is shown only for full searches of page 1; other cached
                // responses are ignored after super.onCache.
                super.onCache(producListSearchEntity, flag);
                // Products are never appended from cache; only onSucc calls appendProducts.
                if (!onlyGetFilter && page == 1) {
                    if (producListSearchEntity == null || producListSearchEntity.isEmpty()) {
                        // An empty cache reports no message, since a cache hit has no server msg
                        // to show.
                        view.showSearchError(false, "");
                    } else {
                        String adCursor = null;
                        if (!TextUtils.isEmpty(channelBuid)) {
                            String[] channels = keyword.split("-");
                            if (channels.length > 0) {
                                adCursor = filterSearchType + "-" + channels[0];
                            }
                        }
                        // true tells the view these results came from cache.
                        view.showSearchResult(producListSearchEntity, true, adCursor);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Request failures pass true, which separates them from the empty-result case
                // above.
                view.showSearchError(true, e.getMessage());
            }
        });
        // Ads are handled only for full searches; filter-only calls leave the top ad untouched.
        if (!onlyGetFilter) {
            // Search type "1" is the only one with ads; every other type hides the top ad by
            // showing null.
            if ("1".equals(filterBean.getSearchType())) {
                if (needTopAd) {
                    // Cleared before the requests start, so a following call, such as the next
                    // page, shows the saved topAdBean. If the reply has not arrived yet, that is
                    // still null or the previous search's value.
                    setNeedTopAd(false);
                    loadAdvertises(searchName, filterBean.getShopId());
                    loadTopAd(searchName);
                } else {
                    view.showTopAd(topAdBean);
                }
            } else view.showTopAd(null);
        }
    }

    private void reportSearchClick(String searchName, int producListCount) {
        // The label joins name and count, e.g. "phone-35" for 35 results.
        StatisticsAgent.onEvent("searchResult", searchName + "-" + producListCount, "点击搜索");
    }

    @Override
    public void loadPage(String type, int cid, boolean showFooter) {
        model.requestPageCount(type, cid, new ActivityJsonCallback<Integer>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // showFooter is forwarded to the error handler as well, so the view can decide the
                // footer either way.
                view.showPageError(e.getLocalizedMessage(), showFooter);
            }

            @Override
            public void onSucc(Object o, String codes, String msg, int flag) {
                // showFooter is passed through unchanged on both success and error.
                view.showPageState((Integer) o, showFooter);
            }
        });
    }

    @Override
    public void loadImageMarks(String ppids, boolean clear) {
       // Failures are ignored, so the view keeps whatever marks it already shows; clear is passed
       // unchanged to showImageMarks.
       model.requestImageMarks(ppids, new ActivityJsonCallback<ArrayList<ProductImageMarkBean>>(context, new HttpCallback()) {
           @Override
           public void onError(Call call, Exception e, int i) {

           }

           @Override
           public void onSucc(Object o, String codes, String msg, int flag) {
               view.showImageMarks((ArrayList<ProductImageMarkBean>) o, clear);
           }
       });
    }

    @Override
    public void clearSelectedShop() {
        // Both outcomes are ignored; the view is not told whether the selected shop was cleared.
        model.requestClearSelectedShop(new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {

            }

            @Override
            public void onSucc(Object o, @Nullable String codes, @Nullable String msg, int flag) {

            }
        });
    }

    @Override
    public void loadGift(String keyword) {
        // Spaces are stripped from the keyword, so "a b" is sent as "ab".
        model.requestGift(keyword.replace(" ", ""), new ActivityJsonCallback<GiftEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object o, String codes, String msg, int flag) {
                GiftEntity entity = (GiftEntity) o;
                // Only a price above zero shows the gift; zero, negative or failed replies show
                // nothing.
                if (entity.getPrice() > 0) {
                    view.showGift(entity);
                }
            }
        });
    }

    @Override
    public void setQueryParams(String stockType, String url) {
        // searchType is updated even if parsing fails below, and the map then stays empty after
        // clear().
        searchType = stockType;
        queryParams.clear();
        try {
            Uri uri = Uri.parse(url);
            // Opaque URIs such as mailto: cannot be asked for query parameters, so an empty set is
            // used instead.
            Set<String> paramNameSets = uri.isHierarchical() ? uri.getQueryParameterNames() : new HashSet<>();
            for (String name : paramNameSets) {
                String value = uri.getQueryParameter(name);
                // The keyword and search-type keys are left out. A repeated name keeps
                // getQueryParameter's first value, so "brand=5&brand=6" stores brand=5.
                if (!BaseSearchListActivity.KEY_KEYWORD.equals(name) && !BaseSearchListActivity.KEY_SEARCH_TYPE.equals(name) && !queryParams.containsKey(name)) {
                    queryParams.put(name, value);
                }
            }
        } catch (Exception e) {
            // 捕获可能的异常（例如 URL 格式错误）
            e.printStackTrace();
        }
    }

    @Override
    public void loadProducts(String ppids) {
        model.requestProducts(ppids, new ActivityJsonCallback<ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {

            }

            @Override
            public void onSucc(Object o, @Nullable String codes, @Nullable String msg, int flag) {
                view.showProducts((ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity>) o);
            }
        });
    }

    @Override
    public void loadPricesAndStatus(String ppids, boolean needStock, String shopId) {
        // Special prices, optional stock and product status start together and may reply in any
        // order.
        model.requestSpecialPrices(ppids, new ActivityJsonCallback<ArrayList<SpaciaPriceEntity>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object o, String codes, String msg, int flag) {
                ArrayList<SpaciaPriceEntity> entityList = (ArrayList<SpaciaPriceEntity>) o;
                view.showSpecialPrices(entityList);
            }
        });
        if (needStock) {
            loadStockShops(ppids, shopId);
        }
        // Statuses, or null when that request fails, go straight to view.showProductStatus.
        loadProductStatus(ppids, this::showProductStatus);
    }

    private void loadAdvertises(String searchKeyword, String shopId) {
        model.requestAdvertise(searchKeyword, new ActivityJsonCallback<List<SearchAdvertiseBean>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                // A failure clears the ads with null and starts no price, stock or status loads.
                view.showAdvertise(null);
            }

            @Override
            public void onSucc(Object o, String codes, String msg, int flag) {
                List<SearchAdvertiseBean> advertises = (List<SearchAdvertiseBean>) o;
                view.showAdvertise(advertises);
                // Prices, stock and status can only be loaded after the ad list arrives, because
                // their ppids come from it.
                loadSpecialPrices(advertises, shopId);

            }
        });
    }

    private void loadTopAd(String searchKeyword) {
        model.requestTopAd(searchKeyword, new ActivityJsonCallback<ProductSearchTopAdBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                // Reset so that a later reuse in searchProducts also shows no top ad.
                topAdBean = null;
                view.showTopAd(null);
            }

            @Override
            public void onSucc(Object o, @Nullable String codes, @Nullable String msg, int flag) {
                topAdBean = (ProductSearchTopAdBean) o;
                if (topAdBean != null && CollectionUtils.isNotEmpty(topAdBean.getTabs())) {
                    // Marks the first tab as selected before the top ad is shown; an empty or
                    // missing tab list is left alone.
                    topAdBean.getTabs().get(0).setSelected(true);
                }
                view.showTopAd(topAdBean);
            }
        });
    }

    private void loadSpecialPrices(List<SearchAdvertiseBean> advertises, String shopId) {
        // Collects advertised ppids with a trailing comma: ads 11 and 12 give "11,12," and the
        // substring below cuts it to "11,12".
        StringBuilder ppidBuilder = new StringBuilder();
        for (SearchAdvertiseBean advertise : advertises) {
            if (advertise.isAdvPro()) {
                ppidBuilder.append(advertise.getPpid()).append(",");
            }
        }
        // With no advertised product there is nothing to price, so no price, stock or status
        // request is made.
        if (ppidBuilder.length() <= 0) {
            return;
        }
        String ppid = ppidBuilder.substring(0, ppidBuilder.length() - 1);
        model.requestSpecialPrices(ppid, new ActivityJsonCallback<ArrayList<SpaciaPriceEntity>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {

            }

            @Override
            public void onSucc(Object o, @Nullable String codes, @Nullable String msg, int flag) {
                ArrayList<SpaciaPriceEntity> entityList = (ArrayList<SpaciaPriceEntity>) o;
                boolean applied = false;
                // Each price fills the sku of the first advertised product with the same ppid;
                // break stops there, so an ad sharing that ppid later in the list is not filled.
                for (SpaciaPriceEntity entity : entityList) {
                    for (SearchAdvertiseBean advertiseBean : advertises) {
                        if (advertiseBean.isAdvPro() && advertiseBean.getSku() != null && Objects.equals(advertiseBean.getSku().getPpid(), entity.getPpid())) {
                            entity.fill(advertiseBean.getSku());
                            applied = true;
                            break;
                        }
                    }
                }
                // Ads are shown again only if at least one price matched, so an unmatched reply
                // causes no redraw.
                if (applied) {
                    view.showAdvertise(advertises);
                }
            }
        });
        // Stock for the same ppid list goes to view.showStock, not into the ads.
        loadStockShops(ppid, shopId);
        // Here statuses are written into the matching ads, instead of going to showProductStatus
        // as in loadPricesAndStatus.
        loadProductStatus(ppid, productStatusV2 -> applyProductStatus(advertises, productStatusV2));
    }

    /**
     * Adapts the status request to a one-argument function that gets the list on success and null
     * on failure.
     */
    private void loadProductStatus(String ppid, SingleArgFunction<List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean>, Unit> callback) {
        model.requestProductStatus(ppid, new ActivityJsonCallback<List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean>>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                callback.invoke(null);
            }

            @Override
            public void onSucc(Object o, @Nullable String codes, @Nullable String msg, int flag) {
                callback.invoke((List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean>) o);
            }
        });
    }

    /**
     * Matches each status to the first advertised product with the same ppid, like the price
     * merge, and re-shows the ads if any matched; null is returned as the Unit result.
     */
    private Unit applyProductStatus(List<SearchAdvertiseBean> advertises, List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean> beans) {
        // a failed status request delivers null
        if (beans == null) {
            return null;
        }
        boolean applied = false;
        for (ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean productStatusV2 : beans) {
            for (SearchAdvertiseBean advertiseBean : advertises) {
                if (advertiseBean.isAdvPro() && advertiseBean.getSku() != null && Objects.equals(advertiseBean.getSku().getPpid(), productStatusV2.getPpid())) {
                    advertiseBean.getSku().setProductStatusV2(productStatusV2);
                    applied = true;
                    break;
                }
            }
        }
        if (applied) {
            view.showAdvertise(advertises);
        }
        return null;
    }

    /**
     * Target of the method reference in loadPricesAndStatus; a null list from a failed request is
     * passed to the view as is.
     */
    private Unit showProductStatus(List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean> statuses) {
        view.showProductStatus(statuses);
        return null;
    }
}
