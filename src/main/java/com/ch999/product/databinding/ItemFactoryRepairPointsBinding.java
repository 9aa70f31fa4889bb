/*
 * Binds the factory repair points item layout: a root LinearLayout with one image and three text
 * views. Both inflate overloads produce an unattached view and route it through bind. bind checks
 * the four ids in a fixed order and builds the binding only when all are present. The first
 * missing id stops binding with a NullPointerException that names it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * View binding for item_factory_repair_points.
 */
public final class ItemFactoryRepairPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so every instance comes from bind after each child has been found non-null.
   */
  private ItemFactoryRepairPointsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvName, @NonNull TextView tvTag, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactoryRepairPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the item is inflated without a parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactoryRepairPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_factory_repair_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactoryRepairPointsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set; e.g. when tv_tag is missing, tv_more is
    // never looked up and id is R.id.tv_tag.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ItemFactoryRepairPointsBinding((LinearLayout) rootView, ivImage, tvName, tvTag, tvMore);
    }
    // Only reached through a break; resolves the failing int id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
