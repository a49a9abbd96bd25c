/*
 * Inflates the comment list dialog layout and binds its dismiss icon, comment RecyclerView,
 * SmartRefreshLayout and two TextViews as fields. Both inflate overloads hand off to bind. bind
 * requires all five children and returns null if one lookup comes back null, after logging the
 * first missing id's resource name.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDismiss;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * Private, so instances come only from bind, which passes the checked views in field order.
   * tvComment and tvCommentNum share a type, so their order alone decides which field holds which
   * view.
   */
  private DialogCommentListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDismiss,
      @NonNull RecyclerView recyclerComment, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvComment, @NonNull TextView tvCommentNum) {
    this.rootView = rootView;
    this.iconDismiss = iconDismiss;
    this.recyclerComment = recyclerComment;
    this.smartRefresh = smartRefresh;
    this.tvComment = tvComment;
    this.tvCommentNum = tvCommentNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // parameters. attachToParent=true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommentListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Lookups run from icon_dismiss to tv_comment_num. If smart_refresh is absent, the first two
    // succeed, id is left at smart_refresh, and tv_comment and tv_comment_num are never looked up.
    missingId: {
      id = R.id.icon_dismiss;
      ImageView iconDismiss = (ImageView) ViewFinder.findChildView(id, rootView);
      if (iconDismiss == null) {
        break missingId;
      }

      id = R.id.recycler_comment;
      RecyclerView recyclerComment = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (recyclerComment == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // The cast to the library's SmartRefreshLayout throws ClassCastException if a different view
      // type sits under smart_refresh. A null result is not affected by the cast and still takes
      // the missing path.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCommentNum == null) {
        break missingId;
      }

      // Also requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new DialogCommentListBinding((LinearLayout) rootView, iconDismiss, recyclerComment,
          smartRefresh, tvComment, tvCommentNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
