/*
 * Holds the views of one store comment row, found by id under a LinearLayout root. inflate creates
 * the row from item_store_comment and passes it to bind. bind looks up the avatar, mobile, icon,
 * time and content views and builds the binding, and getRoot returns the row itself.
 */
package com.ch999.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.topic.R;

/**
 * View binding for item_store_comment.
 */
public final class ItemStoreCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  private ItemStoreCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvMobile, @NonNull ImageView ivIcon, @NonNull TextView tvTime,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMobile = tvMobile;
    this.ivIcon = ivIcon;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_store_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreCommentBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout and each child is looked up by id; the results are stored
    // as they are returned.
    return new ItemStoreCommentBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_avatar), rootView.findViewById(R.id.tv_mobile),
        rootView.findViewById(R.id.iv_icon), rootView.findViewById(R.id.tv_time),
        rootView.findViewById(R.id.tv_content));
  }
}
