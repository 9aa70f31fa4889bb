/*
 * Inflates tools_activity_ch999_tools and holds its root LinearLayout with the backButton,
 * tabLayout and viewPager children. Both inflate overloads end in bind, which looks up each view
 * by ID and fails with the name of the first one it cannot find.
 */
package com.ch999.lib.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.lib.tools.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for tools_activity_ch999_tools.
 */
public final class ToolsActivityCh999ToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ToolsActivityCh999ToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsActivityCh999ToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsActivityCh999ToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so attachment is decided below; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.tools_activity_ch999_tools, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsActivityCh999ToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the block leaves it holding the ID that was
    // missing.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ToolsActivityCh999ToolsBinding((LinearLayout) rootView, backButton, tabLayout,
          viewPager);
    }
    // getResourceName turns the ID into a name such as package:id/backButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
