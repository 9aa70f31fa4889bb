/*
 * Binds the item_peair_more layout: a root LinearLayout with seven required TextViews. Both
 * inflate overloads yield an unattached view and pass it to bind. bind looks the seven ids up in a
 * fixed order and constructs the binding only if all are found. The first missing view stops
 * binding with a NullPointerException naming its id, so a layout that drops one fails at bind time
 * rather than later.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * View binding for item_peair_more.
 */
public final class ItemPeairMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView textCallPhone;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvGoHere;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvMoreLink;

  /**
   * Private; reachable only from bind once all seven children are known non-null.
   */
  private ItemPeairMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStationName, @NonNull TextView tvPosition, @NonNull TextView textCallPhone, @NonNull TextView tvOpenTime, @NonNull TextView tvGoHere, @NonNull TextView tvPhone, @NonNull TextView tvMoreLink) {
    this.rootView = rootView;
    this.tvStationName = tvStationName;
    this.tvPosition = tvPosition;
    this.textCallPhone = textCallPhone;
    this.tvOpenTime = tvOpenTime;
    this.tvGoHere = tvGoHere;
    this.tvPhone = tvPhone;
    this.tvMoreLink = tvMoreLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the view is inflated unattached and without a parent to
    // build its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_peair_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeairMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first failure; e.g. if tv_open_time is
    // absent, id holds R.id.tv_open_time and the last three views are never looked up.
    missingId: {
      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.text_call_phone;
      TextView textCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (textCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_go_here;
      TextView tvGoHere = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHere == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_more_link;
      TextView tvMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLink == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemPeairMoreBinding((LinearLayout) rootView, tvStationName, tvPosition, textCallPhone, tvOpenTime, tvGoHere, tvPhone, tvMoreLink);
    }
    // Reached only via break; turns the failing int id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
