package com.ch999.product.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.product.R;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.model.ProductCategoryModel;
import com.ch999.product.presenter.CategoryPresenter;

import java.util.ArrayList;

import product.contract.ProductCategoryContract;

/**
 * The product categories and the commonly used child categories.
 */
public class ProductCategoryFragment extends Fragment implements ProductCategoryContract.CategoryView {

    private ProductCategoryContract.CategoryPresenter presenter;
    private TextView status;
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_activity_job, container, false);
        status = view.findViewById(R.id.tv_product_job_status);
        view.findViewById(R.id.btn_product_job_action).setVisibility(View.GONE);
        new CategoryPresenter(this, new ProductCategoryModel());
        presenter.loadCategories(requireContext());
        presenter.loadChildCategories(requireContext());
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
        status.setText(getString(R.string.product_categories_loaded, res.size()));
    }

    @Override
    public void showChildCategory(ProductCategoryEntity.ProductChildEntity entity) {
    }
}
