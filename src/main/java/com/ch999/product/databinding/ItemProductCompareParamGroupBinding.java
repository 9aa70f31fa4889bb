/*
 * Wraps the item_product_compare_param_group layout in typed references to its arrow image,
 * recycler view, bold group-name text and a plain view. inflate always inflates without attaching,
 * optionally adds the root to the given parent, and passes the root to bind. bind resolves the
 * four children by id in a fixed order and returns a binding only when all are found; otherwise it
 * throws naming the first id that failed.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.ch999.product.R;

public final class ItemProductCompareParamGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final JiujiMediumBoldTextView tvParamGroupName;

  @NonNull
  public final View viewFixed;

  private ItemProductCompareParamGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RecyclerView recyclerView,
      @NonNull JiujiMediumBoldTextView tvParamGroupName, @NonNull View viewFixed) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.recyclerView = recyclerView;
    this.tvParamGroupName = tvParamGroupName;
    this.viewFixed = viewFixed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareParamGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompareParamGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the inflated root itself; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_product_compare_param_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareParamGroupBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvParamGroupName;
      JiujiMediumBoldTextView tvParamGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvParamGroupName == null) {
        break missingId;
      }

      id = R.id.viewFixed;
      View viewFixed = ViewBindings.findChildViewById(rootView, id);
      if (viewFixed == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemProductCompareParamGroupBinding((ConstraintLayout) rootView, ivArrow,
          recyclerView, tvParamGroupName, viewFixed);
    }
    // Only reached by a break, so id names the lookup that returned null, e.g. R.id.recyclerView
    // if the arrow was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
