/*
 * Ties the row layout's root LinearLayout to its image and title views. bind looks both views up
 * once by id and keeps them in final fields, so callers skip repeated findViewById lookups.
 */
package com.ch999.order.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.order.R;

/**
 * View binding for item_order_list_other_order.
 */
public final class ItemOrderListOtherOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemOrderListOtherOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListOtherOrderBinding bind(@NonNull View rootView) {
    // The root view is cast to LinearLayout, so passing any other view type throws
    // ClassCastException here.
    return new ItemOrderListOtherOrderBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.image), rootView.findViewById(R.id.title));
  }
}
