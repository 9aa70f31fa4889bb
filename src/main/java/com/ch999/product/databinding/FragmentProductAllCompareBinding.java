/*
 * Binds the all-compare fragment layout: its root LinearLayout plus eight children looked up by id
 * in the constructor. Unlike binders that check each lookup, these lookups are unchecked, so a
 * missing id leaves that field null instead of failing in bind. inflate creates the view without
 * attaching it, adds it to parent only on request, then passes it to bind, which casts the root
 * and constructs the binding.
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

/** View binding for fragment_product_all_compare. */
public final class FragmentProductAllCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompareCount;

  @NonNull
  public final RecyclerView rvFixedHeader;

  @NonNull
  public final RecyclerView rvProductImage;

  @NonNull
  public final RecyclerView rvProductInfo;

  @NonNull
  public final ImageView ivCompareDiff;

  @NonNull
  public final TextView tvCompareDiff;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final RecyclerView rvParams;

  private FragmentProductAllCompareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvCompareCount = rootView.findViewById(R.id.tvCompareCount);
    this.rvFixedHeader = rootView.findViewById(R.id.rvFixedHeader);
    this.rvProductImage = rootView.findViewById(R.id.rvProductImage);
    this.rvProductInfo = rootView.findViewById(R.id.rvProductInfo);
    this.ivCompareDiff = rootView.findViewById(R.id.ivCompareDiff);
    this.tvCompareDiff = rootView.findViewById(R.id.tvCompareDiff);
    this.rvTab = rootView.findViewById(R.id.rvTab);
    this.rvParams = rootView.findViewById(R.id.rvParams);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductAllCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_all_compare, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductAllCompareBinding bind(@NonNull View rootView) {
    return new FragmentProductAllCompareBinding((LinearLayout) rootView);
  }
}
