/*
 * Binds R.layout.adapter_my_comment_layout, whose root is a SwipeRevealLayout, to typed fields for
 * a side delete frame, a user avatar and five text views. inflate creates the tree and delegates
 * to bind. bind looks the children up in a fixed order through ViewFinder.findChildView and takes
 * the swipe layout straight from the root. All eight references are stored only if every lookup is
 * non-null; otherwise bind logs the id that failed and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

public final class AdapterMyCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Frame found under the id fl_side_delete inside the swipe root.
   */
  @NonNull
  public final FrameLayout flSideDelete;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child; getRoot() and this field return one instance.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvResOriginTitle;

  @NonNull
  public final TextView tvResOriginUrl;

  @NonNull
  public final TextView tvUserName;

  private AdapterMyCommentLayoutBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout flSideDelete, @NonNull ImageView ivUserAvatar,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentDate, @NonNull TextView tvResOriginTitle,
      @NonNull TextView tvResOriginUrl, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flSideDelete = flSideDelete;
    this.ivUserAvatar = ivUserAvatar;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvResOriginTitle = tvResOriginTitle;
    this.tvResOriginUrl = tvResOriginUrl;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attachment is done
    // manually below, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_my_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyCommentLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being sought, so the log names the first missing child. For example, if
    // the avatar and content exist but tv_comment_date does not, the log reports
    // R.id.tv_comment_date.
    int id;
    missingId: {
      id = R.id.fl_side_delete;
      FrameLayout flSideDelete = (FrameLayout) ViewFinder.findChildView(R.id.fl_side_delete, rootView);
      if (flSideDelete != null) {
        id = R.id.iv_user_avatar;
        ImageView ivUserAvatar = (ImageView) ViewFinder.findChildView(R.id.iv_user_avatar, rootView);
        if (ivUserAvatar != null) {
          // The swipe layout is taken from the root cast, not from a lookup, so it has no null
          // check and never updates id. A root of another type throws ClassCastException here,
          // before tv_comment_content is tried.
          SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;
          id = R.id.tv_comment_content;
          TextView tvCommentContent = (TextView) ViewFinder.findChildView(R.id.tv_comment_content, rootView);
          if (tvCommentContent != null) {
            id = R.id.tv_comment_date;
            TextView tvCommentDate = (TextView) ViewFinder.findChildView(R.id.tv_comment_date, rootView);
            if (tvCommentDate != null) {
              id = R.id.tv_res_origin_title;
              // Lookups continue in the order title, url, then user name; each must be non-null
              // before the next runs.
              TextView tvResOriginTitle = (TextView) ViewFinder.findChildView(R.id.tv_res_origin_title, rootView);
              if (tvResOriginTitle != null) {
                id = R.id.tv_res_origin_url;
                TextView tvResOriginUrl = (TextView) ViewFinder.findChildView(R.id.tv_res_origin_url, rootView);
                if (tvResOriginUrl != null) {
                  id = R.id.tv_user_name;
                  TextView tvUserName = (TextView) ViewFinder.findChildView(R.id.tv_user_name, rootView);
                  if (tvUserName != null) {
                    // The root is passed twice, as rootView and as swipeRevealLayout, so both
                    // fields refer to the same SwipeRevealLayout.
                    return new AdapterMyCommentLayoutBinding((SwipeRevealLayout) rootView, flSideDelete, ivUserAvatar, swipeRevealLayout, tvCommentContent, tvCommentDate, tvResOriginTitle, tvResOriginUrl, tvUserName);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached after any failed lookup. id holds the last id assigned, which is the id of the
    // failed view, so the message names it.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
