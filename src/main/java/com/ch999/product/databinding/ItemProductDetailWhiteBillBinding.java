/*
 * Binds the item_product_detail_white_bill layout: a LinearLayout root with three TextViews for
 * name, tag and description, and an ImageView held as viewRule. Each inflate ends in bind, which
 * finds the four children in order and returns a binding only when every one is present. A missing
 * view ends in a NullPointerException carrying its resource name.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * View binding for item_product_detail_white_bill.
 */
public final class ItemProductDetailWhiteBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView viewRule;

  private ItemProductDetailWhiteBillBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvTag, @NonNull TextView tvDescription, @NonNull ImageView viewRule) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvDescription = tvDescription;
    this.viewRule = viewRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailWhiteBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailWhiteBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and, if requested, added to parent afterwards; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_product_detail_white_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailWhiteBillBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after break, it names the view that was not
    // found.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // view_rule is typed as ImageView; the generic findChildViewById result is cast on
      // assignment, so a view of another type there would throw ClassCastException.
      id = R.id.view_rule;
      ImageView viewRule = ViewBindings.findChildViewById(rootView, id);
      if (viewRule == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, the root type this binding declares.
      return new ItemProductDetailWhiteBillBinding((LinearLayout) rootView, tvName, tvTag, tvDescription, viewRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
