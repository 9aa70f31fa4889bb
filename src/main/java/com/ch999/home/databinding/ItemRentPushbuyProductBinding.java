/*
 * Binds item_rent_pushbuy_product to typed fields: the root LinearLayout, the product image, and
 * the price, tag and subtitle texts. inflate inflates the layout without attaching it, adds the
 * root to the parent itself when asked, and passes it to bind, which finds each child by id under
 * the root.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.home.R;

/**
 * View binding for item_rent_pushbuy_product.
 */
public final class ItemRentPushbuyProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvSubTitle;

  private ItemRentPushbuyProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull TextView tvPrice, @NonNull TextView tvTag, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentPushbuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rent_pushbuy_product, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentPushbuyProductBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout; the four children are looked up
    // by their ids.
    return new ItemRentPushbuyProductBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_product), rootView.findViewById(R.id.tv_price),
        rootView.findViewById(R.id.tv_tag), rootView.findViewById(R.id.tv_sub_title));
  }
}
