/*
 * Gives typed access to the image and three text views of one chosen package product row; bind
 * looks each view up by id under the given root and hands them to the private constructor.
 */
package com.ch999.jiujibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.R;

/**
 * View binding for item_product_package_chosen_item.
 */
public final class ItemProductPackageChosenItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView image;
  @NonNull public final TextView name;
  @NonNull public final TextView price;
  @NonNull public final TextView originalPrice;

  /**
   * Private so that instances come only from bind.
   */
  private ItemProductPackageChosenItemBinding(LinearLayout rootView, ImageView image, TextView name,
      TextView price, TextView originalPrice) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.price = price;
    this.originalPrice = originalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPackageChosenItemBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException; the lookups search
    // only below that root.
    return new ItemProductPackageChosenItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.image), rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.price), rootView.findViewById(R.id.originalPrice));
  }
}
