/*
 * Binds the item_product_detail_promotion_price layout, a LinearLayout root holding the promotion
 * text and the price. bind looks up tv_promotion_text first and tv_price second. It either returns
 * a binding holding both or throws a NullPointerException naming the first id it could not find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * View binding for item_product_detail_promotion_price.
 */
public final class ItemProductDetailPromotionPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPromotionText;

  @NonNull
  public final TextView tvPrice;

  private ItemProductDetailPromotionPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPromotionText, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvPromotionText = tvPromotionText;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_promotion_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_promotion_text;
      TextView tvPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemProductDetailPromotionPriceBinding((LinearLayout) rootView, tvPromotionText, tvPrice);
    }
    // Reached only through break missingId; e.g. when tv_price is absent, id holds R.id.tv_price
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
