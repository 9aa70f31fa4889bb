package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ch999.product.R;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductImageMarkBean;
import com.ch999.product.data.ProductSearchTopAdBean;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.data.StockShopBean;
import com.ch999.product.model.ProductSearchModel;
import com.ch999.product.presenter.ProductSearchPresenter;
import com.ch999.product.view.baseview.BaseSearchListActivity;

import java.util.ArrayList;
import java.util.List;

import product.contract.ProductSearchContract;

/**
 * Products found for a keyword (?keyword=, ?searchType=), and a button that clears the selected shop.
 * Route "app/native/product/search".
 */
public class ProductSearchActivity extends BaseSearchListActivity implements ProductSearchContract.SearchView {

    private TextView status;
    private ProductSearchContract.SearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        setPresenter(new ProductSearchPresenter(this, this, new ProductSearchModel(this)));
        String keyword = getIntent().getStringExtra(KEY_KEYWORD);
        ProSearchFilterBean filter = new ProSearchFilterBean();
        filter.setSearchType(getIntent().getStringExtra(KEY_SEARCH_TYPE));
        presenter.searchProducts(keyword, keyword, null, 1, filter, false, false, null);
        Button clear = findViewById(R.id.btn_product_job_action);
        clear.setText(R.string.product_search_clear_shop);
        clear.setOnClickListener(v -> presenter.clearFilter());
    }

    @Override
    public void setPresenter(ProductSearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSearchError(boolean clear, String message) {
        status.setText(message);
    }

    @Override
    public void showSearchResult(ProducListSearchEntity entity, boolean isCharge, String keyword) {
        status.setText(getString(R.string.product_search_loaded, entity.getProduct().getTotalCount()));
    }

    @Override
    public void showFilterResult(ProducListSearchEntity entity) {
    }

    @Override
    public void showGift(GiftEntity entity) {
    }

    @Override
    public void showStock(StockShopBean entity) {
    }

    @Override
    public void showSpecialPrices(ArrayList<SpaciaPriceEntity> entity) {
    }

    @Override
    public void showImageMarks(ArrayList<ProductImageMarkBean> marks, boolean clear) {
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void showProducts(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products) {
    }

    @Override
    public void appendProducts(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products) {
    }

    @Override
    public void showTopAd(ProductSearchTopAdBean data) {
    }

    @Override
    public void showProductStatus(List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean> statuses) {
    }

    @Override
    public void showAdvertise(List<SearchAdvertiseBean> advertises) {
    }

    @Override
    public void showPageState(int pageNum, boolean showFooter) {
    }

    @Override
    public void showPageError(String message, boolean showFooter) {
    }

    @Override
    public void showSearchKeyword(String keyword, boolean goResult) {
    }
}
