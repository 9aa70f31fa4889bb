/*
 * Binds the params-title item layout, exposing its root ConstraintLayout and one title TextView.
 * inflate builds the view unattached, adds it to parent only on request, then passes it to bind,
 * which casts the root and constructs the binding.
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

/** View binding for item_compare_params_title. */
public final class ItemCompareParamsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvParamsTitle;

  private ItemCompareParamsTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Unchecked lookup: if tvParamsTitle is absent, the field is null rather than bind failing.
    this.tvParamsTitle = rootView.findViewById(R.id.tvParamsTitle);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareParamsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_compare_params_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareParamsTitleBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ItemCompareParamsTitleBinding((ConstraintLayout) rootView);
  }
}
