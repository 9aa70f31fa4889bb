/*
 * Wraps the item_product_compare_params_container layout, whose root is a FrameLayout holding a
 * single recycler view. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, and call bind, which returns the binding or throws naming rvParam when it is
 * absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemProductCompareParamsContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvParam;

  private ItemProductCompareParamsContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvParam) {
    this.rootView = rootView;
    this.rvParam = rvParam;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareParamsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompareParamsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_product_compare_params_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareParamsContainerBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.rvParam;
      RecyclerView rvParam = ViewBindings.findChildViewById(rootView, id);
      if (rvParam == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemProductCompareParamsContainerBinding((FrameLayout) rootView, rvParam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
