/*
 * Wraps the item_product_compare_params_cell_container layout: an included title section, a
 * parameter recycler view and four views named for top, bottom, left and right. The included
 * section is found by id and then handed to ItemCompareParamsTitleBinding.bind, so its own
 * children are checked before the remaining lookups run. bind returns a binding only when every
 * child is present, otherwise it throws naming the first id that failed; both inflate overloads
 * inflate unattached and go through bind.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemProductCompareParamsCellContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included title, not the raw view, so the title's children are
   * reached through this field.
   */
  @NonNull
  public final ItemCompareParamsTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvParam;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewTop;

  private ItemProductCompareParamsCellContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCompareParamsTitleBinding includeTitle, @NonNull RecyclerView rvParam,
      @NonNull View viewBottom, @NonNull View viewLeft, @NonNull View viewRight,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rvParam = rvParam;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareParamsCellContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompareParamsCellContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns this layout's root; attaching is then
    // done with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_compare_params_cell_container, parent, false
        );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareParamsCellContainerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.includeTitle;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there, before rvParam and the later views are
      // looked up, and its message names the title layout's missing id.
      ItemCompareParamsTitleBinding binding_includeTitle = ItemCompareParamsTitleBinding.bind(includeTitle);

      id = R.id.rvParam;
      RecyclerView rvParam = ViewBindings.findChildViewById(rootView, id);
      if (rvParam == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemProductCompareParamsCellContainerBinding((ConstraintLayout) rootView,
          binding_includeTitle, rvParam, viewBottom, viewLeft, viewRight, viewTop);
    }
    // id holds the last identifier assigned before the break, so the message names the first
    // missing child, e.g. R.id.viewLeft when the title, list and bottom view were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
