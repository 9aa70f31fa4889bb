/*
 * Binds the compare params cell layout, exposing its root LinearLayout, a parameter TextView and a
 * bottom View. inflate creates the view unattached, adds it to parent when asked, and passes it to
 * bind, which casts and wraps it.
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

/** View binding for item_product_compare_params_cell. */
public final class ItemProductCompareParamsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvParam;

  @NonNull
  public final View viewBottom;

  private ItemProductCompareParamsCellBinding(@NonNull LinearLayout rootView) {
    // Both lookups go through plain findViewById without checks; a missing id gives a null field
    // despite the @NonNull mark.
    this.rootView = rootView;
    this.tvParam = rootView.findViewById(R.id.tvParam);
    this.viewBottom = rootView.findViewById(R.id.viewBottom);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareParamsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_compare_params_cell, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareParamsCellBinding bind(@NonNull View rootView) {
    return new ItemProductCompareParamsCellBinding((LinearLayout) rootView);
  }
}
