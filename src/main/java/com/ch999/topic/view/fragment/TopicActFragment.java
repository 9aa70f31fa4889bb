/*
 * Shows the topic activities of one category as plain text in a single TextView built in code.
 * onCreateView creates that view, starts loading for the categoryId argument and returns it;
 * onSucc writes one line per product into it, and onFail writes the message instead.
 */
package com.ch999.topic.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.persenter.TopicActPresenter;

/**
 * Topic activities of one category (argument categoryId), loaded through TopicActPresenter.
 */
public class TopicActFragment extends Fragment {

    private TextView tvResult;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created before the load starts, because onSucc and onFail both write into
        // tvResult.
        tvResult = new TextView(requireContext());
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle,
        // and categoryId is null when the bundle lacks that key.
        new TopicActPresenter(this).loadActDetails(requireContext(), 1, requireArguments().getString("categoryId"));
        return tvResult;
    }

    public void onSucc(TopicActDetailsData data) {
        StringBuilder text = new StringBuilder();
        // Any null level (data, moreproduct or its product list) leaves the text empty, so the
        // view is cleared rather than left unchanged.
        if (data != null && data.getMoreproduct() != null && data.getMoreproduct().getProduct() != null) {
            for (TopicActDetailsData.ProductBean product : data.getMoreproduct().getProduct()) {
                // Each product becomes "name price" plus a newline, e.g. name "Case" and price
                // "9.9" give "Case 9.9\n".
                text.append(product.getName()).append(' ').append(product.getPrice()).append('\n');
            }
        }
        tvResult.setText(text);
    }

    public void onFail(String msg) {
        tvResult.setText(msg);
    }
}
