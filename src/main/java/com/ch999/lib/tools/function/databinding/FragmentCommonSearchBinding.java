/*
 * Inflates fragment_common_search and holds its root LinearLayout with ivIcon, etInput and
 * btnSearch. Every inflate path ends in bind, which resolves the three IDs in order and throws
 * with the name of the first one absent.
 */
package com.ch999.lib.tools.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.function.R;

/**
 * View binding for fragment_common_search.
 */
public final class FragmentCommonSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final Button btnSearch;

  private FragmentCommonSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull EditText etInput, @NonNull Button btnSearch) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.etInput = etInput;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is not added yet; a given parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_common_search, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries out exactly the ID that failed,
    // such as R.id.etInput when the input field is absent.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      // A root other than LinearLayout makes this cast throw ClassCastException.
      return new FragmentCommonSearchBinding((LinearLayout) rootView, ivIcon, etInput, btnSearch);
    }
    // The ID is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
