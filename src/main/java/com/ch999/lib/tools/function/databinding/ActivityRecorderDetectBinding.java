/*
 * Inflates activity_recorder_detect and holds its root LinearLayout with tvLevel and btnDetect.
 * The inflate overloads end in bind, which checks both IDs in order and throws naming the first it
 * does not find.
 */
package com.ch999.lib.tools.function.databinding;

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

import com.ch999.lib.tools.function.R;

/**
 * View binding for activity_recorder_detect.
 */
public final class ActivityRecorderDetectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final Button btnDetect;

  private ActivityRecorderDetectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLevel,
      @NonNull Button btnDetect) {
    this.rootView = rootView;
    this.tvLevel = tvLevel;
    this.btnDetect = btnDetect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the parent, when given, lends its layout params, and
    // attaching is done below only on request.
    View root = inflater.inflate(R.layout.activity_recorder_detect, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderDetectBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if btnDetect is missing, the break leaves id at
    // R.id.btnDetect for the message.
    missingId: {
      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }
      id = R.id.btnDetect;
      Button btnDetect = ViewBindings.findChildViewById(rootView, id);
      if (btnDetect == null) {
        break missingId;
      }
      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityRecorderDetectBinding((LinearLayout) rootView, tvLevel, btnDetect);
    }
    // The message names the view by its resource name, for example one ending in id/tvLevel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
