/*
 * Binds the grouping floor layout to typed fields: the root LinearLayout, the inner grouping
 * layout and the title. inflate builds the layout without attaching it, adds it to the parent
 * itself when asked, and then hands the root to bind, which looks up the children by id.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.home.R;

/**
 * View binding for item_homestyle_grouping. The root is the content layout itself.
 */
public final class ItemHomestyleGroupingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutGrouping;

  @NonNull
  public final TextView tvTitle;

  private ItemHomestyleGroupingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGrouping, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // layoutContent is the root itself, not a separate child, so both fields point at one view.
    this.layoutContent = rootView;
    this.layoutGrouping = layoutGrouping;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomestyleGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homestyle_grouping, parent, false);
    // With attachToParent true, the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomestyleGroupingBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ItemHomestyleGroupingBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.layout_grouping), rootView.findViewById(R.id.tv_title));
  }
}
