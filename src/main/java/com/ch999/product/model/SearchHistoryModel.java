/*
 * Keeps the user's search history in a local Realm table and also builds the HTTP requests used
 * around searching: hot and history keywords, recommendations, server-side history deletion, and
 * page content for the search and secondhand modules. Local reads go through loadHistory, which
 * refreshes the in-memory searchHistory list that saveHistory checks before saving a key.
 * deleteHistory, clearTable and saveHistoryAll change only the table, not that list. The network
 * methods only build and fire a GET or JSON POST request and pass the result to the caller's
 * callback.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.product.data.AdAndRankEntity;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.PageContentListEntity;
import com.ch999.product.data.ProductRealmOperation;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.http.iface.DataResponse;

import config.ApiConfig;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Search history lives in the Realm table; searchHistory holds the keys read by the last
 * loadHistory call and those saved since, and saveHistory checks duplicates against it.
 */
public class SearchHistoryModel {

    private ArrayList<String> searchHistory = new ArrayList<>();

    public SearchHistoryModel() {
    }

    /**
     * history is sent as one string parameter alongside searchType, and the request is tagged with
     * context.
     */
    public void loadHotAndHistory(Context context, String history, String searchType, JsonResponseCallback<SearchHostoryEntity> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/web/api/search/hotAndHistorySearch/v1")
                .addParam("history", history)
                .addParam("searchType", searchType)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The context is not used here. The whole table for the given Realm class is cleared through
     * the shared ProductRealmOperation instance, and searchHistory keeps its keys until the next
     * loadHistory.
     */
    public void clearTable(Context context, Class clazz) {
        ProductRealmOperation.getInstance().clearTable(clazz);
    }

    /**
     * Only the Realm row is removed; searchHistory still contains key. A later saveHistory with
     * the same key therefore takes the delete branch again before saving.
     */
    public void deleteHistory(Context context, String key) {
        ProductRealmOperation.getInstance().deleteSearchHistoryFromTable(key);
    }

    /**
     * Reads keys newest first (searchTime descending) and delivers them to callback directly
     * on the calling thread, before this method returns.
     */
    public void loadHistory(Context context, DataResponse callback) {
        RealmResults<ProductSearchHistoryEntity> results = ProductRealmOperation.getInstance()
                .findAll(ProductSearchHistoryEntity.class, "searchTime", Sort.DESCENDING);
        ArrayList<String> result = new ArrayList<>();
        for (ProductSearchHistoryEntity entity : results) {
            result.add(entity.getSearchKey());
        }
        BaseInfo.getInstance(context).getInfo();
        // The list is replaced rather than merged, so it mirrors exactly the keys just read from
        // the table.
        searchHistory.clear();
        searchHistory.addAll(result);
        // The callback gets result, which is a separate list from searchHistory, so a caller that
        // changes it does not affect later duplicate checks.
        callback.onSucc(result);
    }

    /**
     * This uses the same page-content endpoint as the two secondhand methods, selected by
     * moduleId. Unlike loadSecondhandHomeContent, it sets no context tag.
     */
    public void loadSearchAd(JsonResponseCallback<AdAndRankEntity> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/web/api/pageContent/query/list/v1")
                .addParam("moduleId", "m-search")
                .build()
                .execute(callback);
    }

    public void loadSecondhandHomeContent(Context context, JsonResponseCallback<PageContentListEntity> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/web/api/pageContent/query/list/v1")
                .addParam("moduleId", "secondhand-home")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void loadSecondhandDetailContent(JsonResponseCallback<AdAndRankEntity> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/web/api/pageContent/query/list/v1")
                .addParam("moduleId", "secondhand-detail")
                .build()
                .execute(callback);
    }

    /**
     * keywords is sent as the JSON body to the server's delete endpoint. Neither the local Realm
     * table nor searchHistory is changed by this call.
     */
    public void deleteHistoryItems(Context context, List<String> keywords, ActivityJsonCallback<String> callback) {
        new HttpHelper().postJson()
                .body(keywords)
                .url(ApiConfig.host() + "/web/api/search/deleteHistory/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The number of suggestions requested is fixed at 10.
     */
    public void loadRecommendSearch(Context context, String keyword, String searchType, JsonResponseCallback<ArrayList<ImmediateSearchEntity>> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/web/api/search/recommendSearch/v2")
                .addParam("keyword", keyword)
                .addIntParam("count", 10)
                .addParam("searchType", searchType)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * This creates one entity per key with the single-argument constructor and writes them all in
     * one insertAll call. searchHistory is not updated, so saveHistory does not treat these keys
     * as duplicates until loadHistory runs again.
     */
    public void saveHistoryAll(Context context, ArrayList<String> result) {
        List<ProductSearchHistoryEntity> searchHistoryEntities = new ArrayList<>();
        for (String key : result) {
            searchHistoryEntities.add(new ProductSearchHistoryEntity(key));
        }
        ProductRealmOperation.getInstance()
                .insertAll(searchHistoryEntities);
    }

    /**
     * If query was among the keys from the last loadHistory or saved since, its old row is deleted
     * first, so the key is saved again with the new time.
     */
    public void saveHistory(Context context, String query) {
        ProductSearchHistoryEntity searchHistoryEntity = new ProductSearchHistoryEntity();
        ProductRealmOperation realmHelper = ProductRealmOperation.getInstance();

        if (searchHistory.contains(query)) {
            realmHelper.deleteSearchHistoryFromTable(query);
        } else {
            searchHistory.add(query);
        }
        searchHistoryEntity.setSearchKey(query);
        // The time is stored as a millisecond string, and loadHistory sorts on this field.
        // Newest-first order therefore follows string order, which matches numeric order only
        // while all the stored values have the same number of digits.
        searchHistoryEntity.setSearchTime(String.valueOf(new Date().getTime()));
        realmHelper.save(searchHistoryEntity);
    }

}
