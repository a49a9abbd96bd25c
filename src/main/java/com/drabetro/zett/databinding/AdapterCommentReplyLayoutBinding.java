/*
 * Wraps a comment-reply row so its nine child views can be reached as typed fields instead of
 * being looked up again. Both inflate overloads build the tree from
 * R.layout.adapter_comment_reply_layout and pass it to bind. bind looks up each required child in
 * a fixed order and calls the private constructor only when every one is found. Otherwise it logs
 * the first missing ID and returns null. An instance holds only these final references, all set
 * once.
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
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class AdapterCommentReplyLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout only at its final return,
   * so a root of another type throws ClassCastException there, and only after every child lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCommentAttachment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView ivLikeNum;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only caller, and it passes only non-null views found under the same
   * root.
   */
  private AdapterCommentReplyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCommentAttachment,
      @NonNull ImageView ivLike, @NonNull TextView ivLikeNum, @NonNull ImageView ivVideoPlay,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
      @NonNull TextView tvReply, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCommentAttachment = ivCommentAttachment;
    this.ivLike = ivLike;
    this.ivLikeNum = ivLikeNum;
    this.ivVideoPlay = ivVideoPlay;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvReply = tvReply;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params can be built for it.
    // Attaching is left to the explicit addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_comment_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommentReplyLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // The first null lookup breaks out of this labeled block, and the constructor call at its end
    // runs only if all nine were found. For example, if iv_like is absent, id is R.id.iv_like when
    // the break happens, the six later lookups never run, and the log names iv_like.
    missingId: {
      id = R.id.iv_avatar;
      // A view found under this ID but of another class throws ClassCastException here rather than
      // taking the break.
      ImageView ivAvatar = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_attachment;
      ImageView ivCommentAttachment = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivCommentAttachment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like_num;
      TextView ivLikeNum = (TextView) ViewFinder.findChildView(id, rootView);
      if (ivLikeNum == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvUserName == null) {
        break missingId;
      }

      return new AdapterCommentReplyLayoutBinding((ConstraintLayout) rootView, ivAvatar,
          ivCommentAttachment, ivLike, ivLikeNum, ivVideoPlay, tvCommentContent, tvCommentDate,
          tvReply, tvUserName);
    }
    // Converts the numeric ID into its full resource name for the message, and then null is
    // returned in place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
