/*
 * Binds the item_product_detail_coupon_ad layout: a FrameLayout root with a background image and
 * three TextViews for label, description and action. inflate creates the root and passes it to
 * bind, which resolves the four children in a fixed order. It builds the binding only when all
 * four are found and otherwise throws.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * View binding for item_product_detail_coupon_ad.
 */
public final class ItemProductDetailCouponAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView btnAction;

  private ItemProductDetailCouponAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground, @NonNull TextView tvLabel, @NonNull TextView tvDesc, @NonNull TextView btnAction) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvLabel = tvLabel;
    this.tvDesc = tvDesc;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailCouponAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailCouponAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout params, and
    // attaching happens below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_coupon_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailCouponAdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view, so when several ids are
    // absent the message names only the first one, e.g. iv_background before tv_label.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      return new ItemProductDetailCouponAdBinding((FrameLayout) rootView, ivBackground, tvLabel, tvDesc, btnAction);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
