/*
 * Binds the share-detail dialog layout and, unlike the flat bindings, nests two further bindings
 * for included sub-layouts. inflate builds the tree from R.layout.dialog_share_res_detail_layout
 * and passes the root to bind. bind finds the plain views directly. For include_article and
 * include_comment, it finds the included root and hands it to that include type's own bind. The
 * resulting objects are stored in includeArticle and includeComment, and their views are reached
 * through them. A missing direct view makes bind log its name and return null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

public final class DialogShareResDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final IncludeShareDetailArticleBinding includeArticle;

  @NonNull
  public final IncludeShareDetailCommentBinding includeComment;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvTitleText;

  private DialogShareResDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOther, @NonNull FrameLayout flContent,
      @NonNull IncludeShareDetailArticleBinding includeArticle,
      @NonNull IncludeShareDetailCommentBinding includeComment, @NonNull RecyclerView rvOther,
      @NonNull TextView tvCancelDialog, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.clOther = clOther;
    this.flContent = flContent;
    this.includeArticle = includeArticle;
    this.includeComment = includeComment;
    this.rvOther = rvOther;
    this.tvCancelDialog = tvCancelDialog;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareResDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareResDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value the new root for bind. The parent, if given, still
    // supplies layout params, and addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.dialog_share_res_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareResDetailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cl_other;
      ConstraintLayout clOther = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.include_article;
      // Fetched as a plain View with no cast, because the view is only passed on to the include
      // binding's bind.
      View includeArticle = ViewFinder.findChildViewById(id, rootView);
      if (includeArticle == null) {
        break missingId;
      }
      // The nested bind's result is stored without a null check here, so a failure inside the
      // included layout is not caught by the missingId label.
      IncludeShareDetailArticleBinding binding_includeArticle = IncludeShareDetailArticleBinding.bind(includeArticle);

      id = R.id.include_comment;
      View includeComment = ViewFinder.findChildViewById(id, rootView);
      if (includeComment == null) {
        break missingId;
      }
      IncludeShareDetailCommentBinding binding_includeComment = IncludeShareDetailCommentBinding.bind(includeComment);

      id = R.id.rv_other;
      RecyclerView rvOther = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitleText == null) {
        break missingId;
      }

      // Reached only after all seven IDs resolved. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new DialogShareResDetailLayoutBinding((ConstraintLayout) rootView, clOther, flContent,
          binding_includeArticle, binding_includeComment, rvOther, tvCancelDialog, tvTitleText);
    }
    // id is the last lookup tried. If include_comment is absent, the log names it, and rv_other
    // and the two TextViews are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
