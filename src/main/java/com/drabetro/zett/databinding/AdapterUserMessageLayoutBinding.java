/*
 * Binds the adapter_user_message_layout tree, holding a user avatar and six comment and origin
 * text views under a ConstraintLayout root. inflate creates the tree and calls bind, which runs
 * seven nested lookups in a fixed order. The binding is constructed only when every lookup
 * succeeds, so a built binding never has an unset field. The first failed lookup ends the chain
 * and has its resource name logged, which means any views further down the order are not checked.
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

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterUserMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvCommentBehavior;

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

  private AdapterUserMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvCommentBehavior,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
      @NonNull TextView tvResOriginTitle, @NonNull TextView tvResOriginUrl,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvCommentBehavior = tvCommentBehavior;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvResOriginTitle = tvResOriginTitle;
    this.tvResOriginUrl = tvResOriginUrl;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets a given parent supply layout params; the root is added to that
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_user_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserMessageLayoutBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so after a null result it names the missing view; a
    // layout lacking tvCommentDate, for example, logs R.id.tvCommentDate.
    int id;
    missingId: {
      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewFinder.findChildViewById(R.id.ivUserAvatar, rootView);
      if (ivUserAvatar != null) {
        id = R.id.tvCommentBehavior;
        TextView tvCommentBehavior = ViewFinder.findChildViewById(R.id.tvCommentBehavior, rootView);
        if (tvCommentBehavior != null) {
          id = R.id.tvCommentContent;
          TextView tvCommentContent = ViewFinder.findChildViewById(R.id.tvCommentContent, rootView);
          if (tvCommentContent != null) {
            id = R.id.tvCommentDate;
            TextView tvCommentDate = ViewFinder.findChildViewById(R.id.tvCommentDate, rootView);
            if (tvCommentDate != null) {
              id = R.id.tvResOriginTitle;
              TextView tvResOriginTitle = ViewFinder.findChildViewById(R.id.tvResOriginTitle, rootView);
              if (tvResOriginTitle != null) {
                id = R.id.tvResOriginUrl;
                TextView tvResOriginUrl = ViewFinder.findChildViewById(R.id.tvResOriginUrl, rootView);
                if (tvResOriginUrl != null) {
                  // tvUserName is checked last, so its id is logged only when the avatar and all
                  // five comment and origin views were found.
                  id = R.id.tvUserName;
                  TextView tvUserName = ViewFinder.findChildViewById(R.id.tvUserName, rootView);
                  if (tvUserName != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new AdapterUserMessageLayoutBinding((ConstraintLayout) rootView,
                        ivUserAvatar, tvCommentBehavior, tvCommentContent, tvCommentDate,
                        tvResOriginTitle, tvResOriginUrl, tvUserName);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null, with id still holding that view's id, which is
    // converted into its resource name for the log.
    String name = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
