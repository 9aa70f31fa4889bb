/*
 * Renders one keyword search as plain text rows. onCreate builds nine rows under the container,
 * wires the presenter, and starts the query-param, page and product requests; each SearchView
 * callback then rewrites the row it owns. A first search result (isCharge false) fans out into
 * image-mark, price/status and product requests keyed by the comma-joined ppids of that result.
 * The filter field carries the search type and shop id into the startup calls and the price
 * request, so it is filled before the first presenter call. The presenter field is set only
 * through setPresenter and is used by every later step, including the clear-shop button.
 */
package com.ch999.product.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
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
import com.ch999.product.view.baseview.ListRows;

import java.util.ArrayList;
import java.util.List;

import product.contract.ProductSearchContract;

/**
 * Products found for a keyword (?keyword=, ?searchType=, 1 when not given; other extras go with the search), with
 * the top ad, gift, page of the category (?cid=), special prices, best discounts, image marks, stock shop (?shopId=)
 * and ads of the result, and a button that clears the selected shop.
 * Route "app/native/product/search".
 */
public class ProductSearchActivity extends BaseSearchListActivity implements ProductSearchContract.SearchView {

    private TextView status;
    private TextView topAd;
    private TextView gift;
    private TextView page;
    private TextView products;
    private TextView specialPrices;
    private TextView productStatus;
    private TextView imageMarks;
    private TextView stock;
    private TextView advertises;
    private ProductSearchContract.SearchPresenter presenter;
    private final ProSearchFilterBean filter = new ProSearchFilterBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        // Must run before any presenter call below, since the presenter is reachable only through
        // the field that setPresenter fills.
        setPresenter(new ProductSearchPresenter(this, this, new ProductSearchModel(this)));
        ViewGroup list = findViewById(R.id.product_job_container);
        // Each row is a text view created empty, in display order. All of them exist before the
        // first request, so any callback can write into its row.
        topAd = ListRows.add(list, "", null);
        gift = ListRows.add(list, "", null);
        page = ListRows.add(list, "", null);
        products = ListRows.add(list, "", null);
        specialPrices = ListRows.add(list, "", null);
        productStatus = ListRows.add(list, "", null);
        imageMarks = ListRows.add(list, "", null);
        stock = ListRows.add(list, "", null);
        advertises = ListRows.add(list, "", null);
        String keyword = getIntent().getStringExtra(KEY_KEYWORD);
        String searchType = getIntent().getStringExtra(KEY_SEARCH_TYPE);
        // A missing ?searchType= becomes "1", and that same value then feeds setQueryParams and
        // loadPage.
        filter.setSearchType(searchType == null ? "1" : searchType);
        filter.setShopId(getIntent().getStringExtra("shopId"));
        // The search type is passed together with every intent extra as a query, so the presenter
        // sees the route's full parameters.
        presenter.setQueryParams(filter.getSearchType(), routeQuery());
        presenter.loadPage(filter.getSearchType(), intExtra("cid"), false);
        // Starts at page 1, with the keyword given twice and the filter built above; a missing
        // ?keyword= is passed as null.
        presenter.searchProducts(keyword, keyword, null, 1, filter, false, false, null);
        Button clear = findViewById(R.id.btn_product_job_action);
        clear.setText(R.string.product_search_clear_shop);
        clear.setOnClickListener(v -> presenter.clearSelectedShop());
    }

    /** The route's extras as a query, so that setQueryParams keeps those a search of this type sends. */
    private String routeQuery() {
        // Each extra becomes one key=value pair, with its value run through String.valueOf, so a
        // null extra turns into the text "null". For example, keyword=phone and cid=5 give a query
        // holding both pairs, URL-encoded. With no extras, the result has no pairs.
        Uri.Builder query = new Uri.Builder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String name : extras.keySet()) {
                query.appendQueryParameter(name, String.valueOf(extras.get(name)));
            }
        }
        return query.build().toString();
    }

    /**
     * A missing or empty extra yields 0, and ?cid=12 yields 12. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int intExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    @Override
    public void setPresenter(ProductSearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSearchError(boolean clear, String message) {
        // The clear flag is ignored; only the message replaces the status text.
        status.setText(message);
    }

    @Override
    public void showSearchResult(ProducListSearchEntity entity, boolean isCharge, String keyword) {
        // The status shows the total count reported by the result, not the size of the list on
        // this page.
        status.setText(getString(R.string.product_search_loaded, entity.getProduct().getTotalCount()));
        products.setText(productLines(entity.getProduct().getPorductList()));
        // Only an uncharged result triggers the follow-up requests, all keyed by the same
        // comma-joined ppids; products 101 and 102 give "101,102". The price request also takes
        // the filter's shop id.
        if (!isCharge) {
            String ppids = ppids(entity.getProduct().getPorductList());
            presenter.loadImageMarks(ppids, true);
            presenter.loadPricesAndStatus(ppids, true, filter.getShopId());
            presenter.loadProducts(ppids);
        }
    }

    @Override
    public void showFilterResult(ProducListSearchEntity entity) {
        products.setText(productLines(entity.getProduct().getPorductList()));
    }

    @Override
    public void showGift(GiftEntity entity) {
        gift.setText(getString(R.string.product_gift_price, String.valueOf(entity.getPrice())));
    }

    @Override
    public void showStock(StockShopBean entity) {
        // A null shop empties the row.
        stock.setText(entity == null ? "" : entity.getShopName() + "  " + entity.getAddress());
    }

    @Override
    public void showSpecialPrices(ArrayList<SpaciaPriceEntity> entity) {
        StringBuilder lines = new StringBuilder();
        // Writes one "ppid  price" line per entry, and the final trim drops the trailing newline.
        for (SpaciaPriceEntity price : entity) {
            lines.append(price.getPpid()).append("  ").append(price.getPrice()).append("\n");
        }
        specialPrices.setText(lines.toString().trim());
    }

    @Override
    public void showImageMarks(ArrayList<ProductImageMarkBean> marks, boolean clear) {
        StringBuilder lines = new StringBuilder();
        for (ProductImageMarkBean mark : marks) {
            lines.append(mark.getPpid()).append("  ").append(mark.getMark()).append("\n");
        }
        imageMarks.setText(lines.toString().trim());
    }

    @Override
    public void setLoading(boolean isLoading) {
        String keyword = getIntent().getStringExtra(KEY_KEYWORD);
        // Each time loading starts with a non-empty ?keyword=, the gift is requested again; the
        // end of a load does nothing.
        if (isLoading && !TextUtils.isEmpty(keyword)) {
            presenter.loadGift(keyword);
        }
    }

    @Override
    public void showProducts(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products) {
        this.products.setText(productLines(products));
    }

    @Override
    public void appendProducts(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products) {
        // Like showProducts, this redraws the row from only the list it receives.
        this.products.setText(productLines(products));
    }

    @Override
    public void showTopAd(ProductSearchTopAdBean data) {
        StringBuilder line = new StringBuilder();
        // A null ad leaves the row empty. Tabs follow the title, with the selected one in
        // brackets: title Sale with tabs A (selected) and B gives "Sale  [A]  B".
        if (data != null) {
            line.append(data.getTitle());
            if (data.getTabs() != null) {
                for (ProductSearchTopAdBean.TabBean tab : data.getTabs()) {
                    line.append("  ").append(tab.isSelected() ? "[" + tab.getName() + "]" : tab.getName());
                }
            }
        }
        topAd.setText(line);
    }

    @Override
    public void showProductStatus(List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean> statuses) {
        StringBuilder lines = new StringBuilder();
        // A null list empties the row; otherwise it shows one "ppid  discount" line per status.
        if (statuses != null) {
            for (ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean status : statuses) {
                lines.append(status.getPpid()).append("  ").append(status.getDiscount()).append("\n");
            }
        }
        productStatus.setText(lines.toString().trim());
    }

    @Override
    public void showAdvertise(List<SearchAdvertiseBean> advertises) {
        StringBuilder lines = new StringBuilder();
        if (advertises != null) {
            for (SearchAdvertiseBean advertise : advertises) {
                ProducListSearchEntity.ProductBean.PorductListEntity sku = advertise.getSku();
                // The ppid is always written; the name and price follow only when the ad carries a
                // sku.
                lines.append(advertise.getPpid());
                if (sku != null) {
                    lines.append("  ").append(sku.getName()).append("  ").append(sku.getPrice());
                }
                lines.append("\n");
            }
        }
        this.advertises.setText(lines.toString().trim());
    }

    @Override
    public void showPageState(int pageNum, boolean showFooter) {
        // showFooter is ignored here and in showPageError; the row holds either the page number or
        // the error text.
        page.setText(getString(R.string.product_search_page, pageNum));
    }

    @Override
    public void showPageError(String message, boolean showFooter) {
        page.setText(message);
    }

    @Override
    public void showSearchKeyword(String keyword, boolean goResult) {
        status.setText(keyword);
    }

    /**
     * Writes three fields per product, two spaces apart, one product per line, with the trailing
     * newline trimmed; an empty list gives an empty string.
     */
    private static String productLines(List<ProducListSearchEntity.ProductBean.PorductListEntity> products) {
        StringBuilder lines = new StringBuilder();
        for (ProducListSearchEntity.ProductBean.PorductListEntity product : products) {
            lines.append(product.getPpid()).append("  ").append(product.getName()).append("  ").append(product.getPrice()).append("\n");
        }
        return lines.toString().trim();
    }

    /**
     * Joins the ppids with commas in list order; an empty list yields an empty string.
     */
    private static String ppids(List<ProducListSearchEntity.ProductBean.PorductListEntity> products) {
        List<String> ppids = new ArrayList<>();
        for (ProducListSearchEntity.ProductBean.PorductListEntity product : products) {
            ppids.add(product.getPpid());
        }
        return TextUtils.join(",", ppids);
    }
}
