/*
 * Binds the compare params item layout, exposing its root FrameLayout, a background View and two
 * TextViews. inflate builds the view unattached, adds it to parent only on request, and bind casts
 * the root and wraps it.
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

/** View binding for item_product_compare_params. */
public final class ItemProductCompareParamsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView tvParamsTitle;

  @NonNull
  public final TextView tvParamsContent;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The three child lookups are unchecked, so an id missing from the layout leaves that field
   * null.
   */
  private ItemProductCompareParamsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.background = rootView.findViewById(R.id.background);
    this.tvParamsTitle = rootView.findViewById(R.id.tvParamsTitle);
    this.tvParamsContent = rootView.findViewById(R.id.tvParamsContent);
    // rootLayout is the same object as rootView, so getRoot() and rootLayout give one view.
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_compare_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareParamsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the view is a FrameLayout.
    return new ItemProductCompareParamsBinding((FrameLayout) rootView);
  }
}
