/*
 * Binds the rank label item layout: a root LinearLayout with a required ImageView and TextView.
 * Both inflate overloads create the view unattached and go through bind, which looks up iv_icon,
 * then tv_text, and throws a NullPointerException naming the first one missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * View binding for item_pro_detail_rank_label.
 */
public final class ItemProDetailRankLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  /**
   * Private; instances come only from bind once both children are found.
   */
  private ItemProDetailRankLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProDetailRankLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: inflated unattached and with no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProDetailRankLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pro_detail_rank_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProDetailRankLabelBinding bind(@NonNull View rootView) {
    int id;
    // If iv_icon is found but tv_text is not, the break leaves id as R.id.tv_text, so the message
    // names tv_text.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new ItemProDetailRankLabelBinding((LinearLayout) rootView, ivIcon, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
