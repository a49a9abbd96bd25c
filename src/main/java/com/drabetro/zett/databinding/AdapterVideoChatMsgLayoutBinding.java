/*
 * Inflates the video chat message layout and holds typed references to its image and text
 * children, so callers use fields instead of repeated lookups. Both inflate overloads end in bind,
 * which checks each required child in turn and builds the holder only when all of them are found.
 * A missing child is logged under the "ViewBinding" tag with its resource name, and bind then
 * returns null, so every entry point can hand back null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class AdapterVideoChatMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVideoMsg;

  @NonNull
  public final TextView tvVideoMsg;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private AdapterVideoChatMsgLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVideoMsg, @NonNull TextView tvVideoMsg) {
    this.rootView = rootView;
    this.imgVideoMsg = imgVideoMsg;
    this.tvVideoMsg = tvVideoMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterVideoChatMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterVideoChatMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_video_chat_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterVideoChatMsgLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. For example, if
    // img_video_msg is found but tv_video_msg is not, the log names tv_video_msg.
    missingId: {
      id = R.id.img_video_msg;
      ImageView imgVideoMsg = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imgVideoMsg == null) {
        break missingId;
      }

      id = R.id.tv_video_msg;
      TextView tvVideoMsg = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvVideoMsg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterVideoChatMsgLayoutBinding((ConstraintLayout) rootView, imgVideoMsg,
          tvVideoMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
