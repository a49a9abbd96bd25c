/*
 * Inflates a general dialog layout with a FrameLayout root and binds a bottom LinearLayout, four
 * TextViews and two plain Views. Both inflate overloads end in bind, which checks the seven
 * children in field order. bind constructs the holder only when none is missing. Otherwise it logs
 * the first missing id's resource name and returns null, so any inflate call may yield null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, and bind stores the lookup result without a cast, so any view type under
   * view_horizontal is accepted.
   */
  @NonNull
  public final View viewHorizontal;

  @NonNull
  public final View viewVertical;

  /**
   * tvContent, tvEnd, tvStart and tvTitle are all TextViews, so argument order alone decides which
   * field gets which view. bind passes them in that same order.
   */
  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull TextView tvContent, @NonNull TextView tvEnd, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull View viewHorizontal, @NonNull View viewVertical) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvContent = tvContent;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.viewHorizontal = viewHorizontal;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only provides layout parameters. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // For example, a layout lacking tv_start stops at the fourth lookup: id stays at tv_start, the
    // log names it, and tv_title and both plain Views are never checked.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      // Unlike the TextView lookups, there is no cast here, so only a null result can fail this
      // step.
      View viewHorizontal = ViewFinder.findChildView(id, rootView);
      if (viewHorizontal == null) {
        break missingId;
      }

      id = R.id.view_vertical;
      View viewVertical = ViewFinder.findChildView(id, rootView);
      if (viewVertical == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new DialogCommonBinding((FrameLayout) rootView, llBottom, tvContent, tvEnd, tvStart,
          tvTitle, viewHorizontal, viewVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
