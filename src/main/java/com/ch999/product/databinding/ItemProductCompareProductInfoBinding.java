/*
 * Binds the item_product_compare_product_info layout: inflate creates the layout's root and passes
 * it to bind, which wraps it as a LinearLayout. The constructor then looks up the four TextViews
 * under that root by id, and rootLayout holds the same object that getRoot returns.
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

/** View binding for item_product_compare_product_info. */
public final class ItemProductCompareProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView rbFinalPrice;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final LinearLayout rootLayout;

  private ItemProductCompareProductInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvName = rootView.findViewById(R.id.tvName);
    this.tvPrice = rootView.findViewById(R.id.tvPrice);
    this.rbFinalPrice = rootView.findViewById(R.id.rbFinalPrice);
    this.tvBuy = rootView.findViewById(R.id.tvBuy);
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params; when
    // attachToParent is true the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_compare_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareProductInfoBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when rootView is not a LinearLayout.
    return new ItemProductCompareProductInfoBinding((LinearLayout) rootView);
  }
}
