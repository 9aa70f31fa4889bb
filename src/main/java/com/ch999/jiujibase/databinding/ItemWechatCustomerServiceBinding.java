/*
 * Gives typed access to the views of one customer service row (avatar, name, rating, service
 * count, medal tag and contact button); bind finds each by id under the root and passes them to
 * the private constructor, so bind is the only way to get an instance.
 */
package com.ch999.jiujibase.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.R;

/**
 * View binding for item_wechat_customer_service.
 */
public final class ItemWechatCustomerServiceBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final TextView username;
  @NonNull public final RatingBar ratingScore;
  @NonNull public final TextView tvServiceNum;
  @NonNull public final TextView tvMedalTag;
  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so a
   * visibility set on one member view alone can be overridden by the group.
   */
  @NonNull public final Group groupStaffMedalTag;
  @NonNull public final Button btnContact;

  private ItemWechatCustomerServiceBinding(ConstraintLayout rootView, ImageView ivAvatar,
      TextView username, RatingBar ratingScore, TextView tvServiceNum, TextView tvMedalTag,
      Group groupStaffMedalTag, Button btnContact) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.username = username;
    this.ratingScore = ratingScore;
    this.tvServiceNum = tvServiceNum;
    this.tvMedalTag = tvMedalTag;
    this.groupStaffMedalTag = groupStaffMedalTag;
    this.btnContact = btnContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWechatCustomerServiceBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new ItemWechatCustomerServiceBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.iv_avatar), rootView.findViewById(R.id.username),
        rootView.findViewById(R.id.rating_score), rootView.findViewById(R.id.tv_service_num),
        rootView.findViewById(R.id.tv_medal_tag), rootView.findViewById(R.id.group_staff_medal_tag),
        rootView.findViewById(R.id.btn_contact));
  }
}
