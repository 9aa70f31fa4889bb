/*
 * Drives the product category fragment by fetching top-level and child categories through the
 * model and handing the results to the view. The constructor stores both collaborators and
 * registers itself with the view through setPresenter, so the view holds this presenter as soon as
 * construction ends.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.model.ProductCategoryModel;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import product.contract.ProductCategoryContract;

public class CategoryPresenter implements ProductCategoryContract.CategoryPresenter {

    private final ProductCategoryContract.CategoryModel model;
    private final ProductCategoryContract.CategoryView view;

    /**
     * This takes the concrete fragment and model types but stores them as their contract
     * interfaces, so the rest of the class depends only on the contract.
     */
    public CategoryPresenter(ProductCategoryFragment view, ProductCategoryModel model) {
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadChildCategories(Context context) {
        model.requestChildCategory(context, new ActivityJsonCallback<ProductCategoryEntity.ProductChildEntity>(context, new HttpCallback()) {
            // A failed child-category load makes no view call at all.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                view.showChildCategory((ProductCategoryEntity.ProductChildEntity) result);
            }
        });
    }

    /**
     * showLoading runs before the request; cached data, fresh data and errors all end with
     * hideLoading.
     */
    @Override
    public void loadCategories(Context context) {
        view.showLoading();
        model.requestCategories(context, new ActivityJsonCallback<List<ProductCategoryEntity>>(context, new HttpCallback()) {
            @Override
            public void onCache(Object result, int id) {
                // super.onCache runs before the view is updated, so the base callback's own cache
                // handling happens first.
                super.onCache(result, id);
                // The result is cast to ArrayList rather than List, so a parsed list of any other
                // List type would throw ClassCastException here.
                view.showCategories((ArrayList<ProductCategoryEntity>) result);
                // When both a cached and a fresh result arrive, showCategories and hideLoading
                // each run twice, once for each result.
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                view.showCategories((ArrayList<ProductCategoryEntity>) result);
                view.hideLoading();
            }
        });
    }
}
