/*
 * Shows product categories in a shared job-screen layout. The status line reports how many
 * categories loaded, one row lists the commonly used child categories, a column of category rows
 * follows, and a column of hot-selling products sits below. onCreateView builds these containers
 * and then starts three loads, whose replies arrive through the CategoryView methods and two
 * callbacks. Tapping a category row calls loadHotSales, which replaces the hot-sale column with
 * that category's products. Load errors are written into the status text or the special-sale text.
 */
package com.ch999.product.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.product.R;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.ch999.product.model.ProductCategoryModel;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.SpecialSale;
import com.ch999.product.presenter.CategoryHotSalePresenter;
import com.ch999.product.presenter.CategoryPresenter;
import com.ch999.product.view.baseview.ListRows;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import product.contract.ProductCategoryContract;

/**
 * The product categories, the commonly used child categories and the special sale; a tap on a category shows
 * its hot-selling products.
 */
public class ProductCategoryFragment extends Fragment implements ProductCategoryContract.CategoryView {

    /**
     * Assigned only through setPresenter; onCreateView reads it right after creating the
     * CategoryPresenter, so both category loads depend on that assignment having happened.
     */
    private ProductCategoryContract.CategoryPresenter presenter;
    private TextView status;
    /**
     * The layout's action button is reused as a plain text line for the special sale or its error
     * message.
     */
    private TextView specialSale;
    private boolean loading;
    /**
     * The first row of the list; it starts empty and is filled by showChildCategory.
     */
    private TextView childCategory;
    private LinearLayout categories;
    private LinearLayout hotSales;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_activity_job, container, false);
        status = view.findViewById(R.id.tv_product_job_status);
        specialSale = view.findViewById(R.id.btn_product_job_action);
        // The input field is hidden; only the status text, the action button and the list
        // container are used.
        view.findViewById(R.id.et_product_job_input).setVisibility(View.GONE);
        // Children are added in display order: the child-category row, then the categories column,
        // then the hot-sales column, so hot sales sit below the categories.
        ViewGroup list = view.findViewById(R.id.product_job_container);
        childCategory = ListRows.add(list, "", null);
        categories = new LinearLayout(requireContext());
        categories.setOrientation(LinearLayout.VERTICAL);
        list.addView(categories);
        hotSales = new LinearLayout(requireContext());
        hotSales.setOrientation(LinearLayout.VERTICAL);
        list.addView(hotSales);
        // The new presenter is not kept here; the field is set only via setPresenter, and the next
        // two lines call through that field.
        new CategoryPresenter(this, new ProductCategoryModel());
        presenter.loadCategories(requireContext());
        presenter.loadChildCategories(requireContext());
        // The special sale uses its own presenter and callback instead of the CategoryView
        // methods.
        new CategoryHotSalePresenter().loadSpecialSale(requireContext(), new ActivityJsonCallback<SpecialSale>(requireContext(), new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                specialSale.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                SpecialSale sale = (SpecialSale) result;
                // Fields are joined by two spaces; for example, a title "Sale", product "X", price
                // 99 and an end time E give "Sale  X  99  E".
                specialSale.setText(sale.getTitle() + "  " + sale.getProductName() + "  " + sale.getPrice() + "  " + sale.getEndTime());
            }
        });
        return view;
    }

    @Override
    public void setPresenter(ProductCategoryContract.CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    @Override
    public void showCategories(ArrayList<ProductCategoryEntity> res) {
        // The count is the string's argument; for example, a reply of 12 categories shows 12.
        status.setText(getString(R.string.product_categories_loaded, res.size()));
        // Clearing first means a second reply replaces the rows instead of appending to them.
        categories.removeAllViews();
        for (ProductCategoryEntity category : res) {
            // Each row's click captures its own category, so tapping a row loads hot sales for
            // that category.
            ListRows.add(categories, category.getName(), v -> loadHotSales(category));
        }
    }

    @Override
    public void showChildCategory(ProductCategoryEntity.ProductChildEntity entity) {
        // A null title starts the text empty. For example, title "Phones" with children A and B
        // gives "Phones  A  B", and a null list leaves just the title.
        StringBuilder names = new StringBuilder(entity.getTitle() == null ? "" : entity.getTitle());
        if (entity.getList() != null) {
            for (ProductCategoryEntity child : entity.getList()) {
                names.append("  ").append(child.getName());
            }
        }
        childCategory.setText(names);
    }

    /** A tap on a category shows its hot-selling products. */
    private void loadHotSales(ProductCategoryEntity category) {
        // Each tap creates a new presenter and request. Every successful reply clears hotSales
        // first, so the reply that arrives last is the one shown.
        new CategoryHotSalePresenter().loadDiyHotProducts(requireContext(), category.getId(), category.getName(),
                new ActivityJsonCallback<List<ProductCategoryHotSaleEntity>>(requireContext(), new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors overwrite the shared status line, replacing the category count.
                        status.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object result, String message, String extra, int id) {
                        hotSales.removeAllViews();
                        for (ProductCategoryHotSaleEntity product : (List<ProductCategoryHotSaleEntity>) result) {
                            ListRows.add(hotSales, product.getProductName() + "  " + product.getPrice(), null);
                        }
                    }
                });
    }
}
