/*
 * Binds the compare product image item layout: a root FrameLayout holding two ImageViews,
 * ivProduct and ivAdd. inflate builds the view unattached, attaches it only on request, and bind
 * casts the root and constructs the binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/** View binding for item_product_compare_product_image. */
public final class ItemProductCompareProductImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivAdd;

  private ItemProductCompareProductImageBinding(@NonNull FrameLayout rootView) {
    // findViewById searches the FrameLayout's subtree without checks; either image left out of the
    // layout becomes a null field.
    this.rootView = rootView;
    this.ivProduct = rootView.findViewById(R.id.ivProduct);
    this.ivAdd = rootView.findViewById(R.id.ivAdd);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareProductImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_compare_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareProductImageBinding bind(@NonNull View rootView) {
    // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
    return new ItemProductCompareProductImageBinding((FrameLayout) rootView);
  }
}
