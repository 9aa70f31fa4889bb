/*
 * Provides the category fragment's class name through FragmentClassProvider and hands itself to a
 * FragmentHelperActivityHelper.
 */
package com.ch999.product.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.lib.helper.fragment.FragmentClassProvider;
import com.ch999.lib.helper.fragment.FragmentHelperActivityHelper;
import com.ch999.product.view.fragment.ProductCategoryFragment;

/**
 * Hosts ProductCategoryFragment through FragmentHelperActivityHelper. Route "app/native/product/category".
 */
public class ProductCategoryActivity extends AppCompatActivity implements FragmentClassProvider {

    public ProductCategoryActivity() {
        // Built in the constructor, so it exists before onCreate runs; it is not stored in a
        // field.
        new FragmentHelperActivityHelper(this);
    }

    @Override
    public String getFragmentClassName() {
        return ProductCategoryFragment.class.getName();
    }
}
