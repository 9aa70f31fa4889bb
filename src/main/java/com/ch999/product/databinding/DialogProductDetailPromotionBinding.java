/*
 * Binds the promotion dialog layout's root LinearLayout and its four required child views into
 * final fields, so callers reach them without repeated lookups. Either inflate overload inflates
 * the layout without attaching it, then hands the root to bind. bind looks each id up in a fixed
 * order and builds the binding only if every view is found. A missing view stops binding with a
 * NullPointerException naming the first absent id.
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
 * View binding for dialog_product_detail_promotion.
 */
public final class DialogProductDetailPromotionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated root, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCountPrice;

  @NonNull
  public final LinearLayout priceContainer;

  /**
   * Private, so every instance comes from bind after all four children were found non-null.
   */
  private DialogProductDetailPromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvPrice, @NonNull TextView tvCountPrice, @NonNull LinearLayout priceContainer) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvPrice = tvPrice;
    this.tvCountPrice = tvCountPrice;
    this.priceContainer = priceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the view is added by hand below, and attachToParent true
    // then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_product_detail_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductDetailPromotionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the missing id;
    // e.g. if tv_price is absent, id is R.id.tv_price when the block exits and tv_count_price is
    // never looked up.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_count_price;
      TextView tvCountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPrice == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogProductDetailPromotionBinding((LinearLayout) rootView, tvTitle, tvPrice, tvCountPrice, priceContainer);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
