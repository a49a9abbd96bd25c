/*
 * Inflates the comment input dialog layout and binds ten children: two ConstraintLayout
 * containers, the comment EditText, six ImageViews and the send TextView. Both inflate overloads
 * delegate to bind. bind fetches each child by id in field order and builds the holder only when
 * every lookup returned non-null. On the first null it logs that id's resource name and returns
 * null, leaving the remaining ids unchecked, so callers must handle a null binding.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clInsertPic;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivDelPic;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivInsertPic;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvSendComment;

  /**
   * Arguments must arrive in the order bind passes its locals. Six of them share the ImageView
   * type, so swapping two would still compile but would bind the wrong views.
   */
  private DialogCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clInsertPic,
      @NonNull EditText etComment, @NonNull ImageView ivDelPic, @NonNull ImageView ivImage,
      @NonNull ImageView ivInsertPic, @NonNull ImageView ivLocation, @NonNull ImageView ivTalk,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvSendComment) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clInsertPic = clInsertPic;
    this.etComment = etComment;
    this.ivDelPic = ivDelPic;
    this.ivImage = ivImage;
    this.ivInsertPic = ivInsertPic;
    this.ivLocation = ivLocation;
    this.ivTalk = ivTalk;
    this.ivVideoPlay = ivVideoPlay;
    this.tvSendComment = tvSendComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters because attachToRoot is false. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // There are ten lookups in sequence. For example, if only iv_location is missing, the six
    // lookups before it succeed and id stays at iv_location, so the log names it. iv_talk,
    // iv_video_play and tv_send_comment are then never looked up.
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_insert_pic;
      ConstraintLayout clInsertPic = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clInsertPic == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = (EditText) ViewFinder.findChildView(id, rootView);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_del_pic;
      ImageView ivDelPic = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivDelPic == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_insert_pic;
      ImageView ivInsertPic = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivInsertPic == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      TextView tvSendComment = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvSendComment == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogCommentLayoutBinding((ConstraintLayout) rootView, clComment, clInsertPic,
          etComment, ivDelPic, ivImage, ivInsertPic, ivLocation, ivTalk, ivVideoPlay,
          tvSendComment);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the log shows the
    // readable id, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
