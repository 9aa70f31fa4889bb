/*
 * Binds the popup_product_coupon layout: a LinearLayout root with a title, content text and a
 * receive Button. inflate creates the root and passes it to bind. bind resolves tv_title,
 * tv_content and btn_receive in that order and throws a NullPointerException naming the first one
 * missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * View binding for popup_product_coupon.
 */
public final class PopupProductCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnReceive;

  private PopupProductCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull Button btnReceive) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnReceive = btnReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProductCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; callers that need parent layout params use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProductCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true adds the root through parent.addView, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.popup_product_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProductCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      // The found view is cast to Button on assignment; a plain TextView at btn_receive would
      // throw ClassCastException.
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      return new PopupProductCouponBinding((LinearLayout) rootView, tvTitle, tvContent, btnReceive);
    }
    // Builds the message from the resource name of the id left by the last failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
