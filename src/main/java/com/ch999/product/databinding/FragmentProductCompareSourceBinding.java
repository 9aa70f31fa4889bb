/*
 * Binds the compare-source fragment layout, giving callers its root LinearLayout, a search
 * EditText and a product RecyclerView. inflate builds the view unattached, adds it to parent only
 * when asked, and bind wraps it after casting the root.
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

/** View binding for fragment_product_compare_source. */
public final class FragmentProductCompareSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * Both fields come from unchecked findViewById calls, so an id absent from the layout leaves its
   * field null rather than raising an error.
   */
  private FragmentProductCompareSourceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.etSearch = rootView.findViewById(R.id.etSearch);
    this.rvProduct = rootView.findViewById(R.id.rvProduct);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCompareSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_compare_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCompareSourceBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a LinearLayout.
    return new FragmentProductCompareSourceBinding((LinearLayout) rootView);
  }
}
