/*
 * Inflates fragment_device_chat_file_list and holds its root LinearLayout with tvFileCount,
 * btnClose and rvFiles. Inflation goes through bind, which finds each view by ID in that order and
 * throws naming the first one absent.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;

/**
 * View binding for fragment_device_chat_file_list.
 */
public final class FragmentDeviceChatFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RecyclerView rvFiles;

  private FragmentDeviceChatFileListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFileCount, @NonNull Button btnClose, @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.tvFileCount = tvFileCount;
    this.btnClose = btnClose;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChatFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceChatFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view, while a non-null parent still
    // provides layout params; adding happens just below.
    View root = inflater.inflate(R.layout.fragment_device_chat_file_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChatFileListBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes the ID being searched, so after a break it names the view that
    // was not found; for example, a layout lacking btnClose exits with id equal to R.id.btnClose.
    missingId: {
      id = R.id.tvFileCount;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.rvFiles;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }
      // A layout whose root is not a LinearLayout fails this cast.
      return new FragmentDeviceChatFileListBinding((LinearLayout) rootView, tvFileCount, btnClose,
          rvFiles);
    }
    // The resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
