/*
 * Holds typed references to the thirteen views of R.layout.adapter_news_detail_comment_layout.
 * These are the avatar, attachment and like images, a like count, a video play icon, a reply
 * RecyclerView and six text views, all under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind checks the twelve children one by one through
 * ViewFinder.findChildView, and it builds the binding only if all twelve are non-null. The first
 * null ends binding with a log of that id and a null result.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

public final class AdapterNewsDetailCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCommentAttachment;

  @NonNull
  public final ImageView ivLike;

  /**
   * A TextView, even though its name starts with iv like the image fields; bind casts the
   * iv_like_num lookup to TextView.
   */
  @NonNull
  public final TextView ivLikeNum;

  @NonNull
  public final ImageView ivVideoPlay;

  /**
   * A RecyclerView nested inside each comment row. bind only fetches it; its adapter and layout
   * manager are not set here.
   */
  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentExpand;

  @NonNull
  public final TextView tvCommentExpanded;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUserName;

  private AdapterNewsDetailCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCommentAttachment,
      @NonNull ImageView ivLike, @NonNull TextView ivLikeNum, @NonNull ImageView ivVideoPlay,
      @NonNull RecyclerView rvReply, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentDate, @NonNull TextView tvCommentExpand,
      @NonNull TextView tvCommentExpanded, @NonNull TextView tvReply, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCommentAttachment = ivCommentAttachment;
    this.ivLike = ivLike;
    this.ivLikeNum = ivLikeNum;
    this.ivVideoPlay = ivVideoPlay;
    this.rvReply = rvReply;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentExpand = tvCommentExpand;
    this.tvCommentExpanded = tvCommentExpanded;
    this.tvReply = tvReply;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, because attachToRoot is false. The addView below
    // then attaches by hand and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_detail_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsDetailCommentLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the twelve lookups, so on failure it names the first missing
    // view. For example, if the first nine are found but tv_comment_expanded is absent, the log
    // reports R.id.tv_comment_expanded and the later tv_reply and tv_user_name are never looked
    // up.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewFinder.findChildView(R.id.iv_avatar, rootView);
      if (ivAvatar != null) {
        id = R.id.iv_comment_attachment;
        ImageView ivCommentAttachment = (ImageView) ViewFinder.findChildView(R.id.iv_comment_attachment, rootView);
        if (ivCommentAttachment != null) {
          id = R.id.iv_like;
          ImageView ivLike = (ImageView) ViewFinder.findChildView(R.id.iv_like, rootView);
          if (ivLike != null) {
            id = R.id.iv_like_num;
            // A wrong view type at any id throws ClassCastException at its cast rather than taking
            // the null path.
            TextView ivLikeNum = (TextView) ViewFinder.findChildView(R.id.iv_like_num, rootView);
            if (ivLikeNum != null) {
              id = R.id.iv_video_play;
              ImageView ivVideoPlay = (ImageView) ViewFinder.findChildView(R.id.iv_video_play, rootView);
              if (ivVideoPlay != null) {
                id = R.id.rv_reply;
                // This cast needs the rv_reply view to be a RecyclerView or a subclass of it.
                RecyclerView rvReply = (RecyclerView) ViewFinder.findChildView(R.id.rv_reply, rootView);
                if (rvReply != null) {
                  id = R.id.tv_comment_content;
                  TextView tvCommentContent = (TextView) ViewFinder.findChildView(R.id.tv_comment_content, rootView);
                  if (tvCommentContent != null) {
                    id = R.id.tv_comment_date;
                    TextView tvCommentDate = (TextView) ViewFinder.findChildView(R.id.tv_comment_date, rootView);
                    if (tvCommentDate != null) {
                      id = R.id.tv_comment_expand;
                      TextView tvCommentExpand = (TextView) ViewFinder.findChildView(R.id.tv_comment_expand, rootView);
                      if (tvCommentExpand != null) {
                        id = R.id.tv_comment_expanded;
                        TextView tvCommentExpanded = (TextView) ViewFinder.findChildView(R.id.tv_comment_expanded, rootView);
                        if (tvCommentExpanded != null) {
                          id = R.id.tv_reply;
                          TextView tvReply = (TextView) ViewFinder.findChildView(R.id.tv_reply, rootView);
                          if (tvReply != null) {
                            id = R.id.tv_user_name;
                            TextView tvUserName = (TextView) ViewFinder.findChildView(R.id.tv_user_name, rootView);
                            if (tvUserName != null) {
                              // Reached only when all twelve lookups succeed. The root must be a
                              // ConstraintLayout, or the cast throws ClassCastException.
                              return new AdapterNewsDetailCommentLayoutBinding((ConstraintLayout) rootView, ivAvatar, ivCommentAttachment, ivLike, ivLikeNum, ivVideoPlay, rvReply, tvCommentContent, tvCommentDate, tvCommentExpand, tvCommentExpanded, tvReply, tvUserName);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only the first failure is reported, because the nested checks stop at the first null.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
