/*
 * Binds a row inflated from R.layout.adapter_index_fall_collect_layout, giving typed fields for
 * eleven of its children. The layout holds a barrier, inner fall and list ConstraintLayouts,
 * matching covers, titles and sources for each, a selection image and a line view. Both inflate
 * overloads finish in bind. bind requires every child in a fixed order and calls the private
 * constructor only when all are present. A missing child makes it log the ID's resource name and
 * return null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

import android.util.Log;

public final class AdapterIndexFallCollectLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its ConstraintLayout cast happens in bind only after all eleven lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clFall;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ShapeableImageView ivFallNewsCover;

  @NonNull
  public final ShapeableImageView ivListNewsCover;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvFallNewsSource;

  @NonNull
  public final TextView tvFallNewsTitle;

  @NonNull
  public final TextView tvListNewsSource;

  @NonNull
  public final TextView tvListNewsTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, with bind as its only caller. Arguments of the same type would still compile if
   * reordered, so this parameter order and bind's argument order must match.
   */
  private AdapterIndexFallCollectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clFall, @NonNull ConstraintLayout clList,
      @NonNull ShapeableImageView ivFallNewsCover, @NonNull ShapeableImageView ivListNewsCover,
      @NonNull ImageView ivSelect, @NonNull TextView tvFallNewsSource,
      @NonNull TextView tvFallNewsTitle, @NonNull TextView tvListNewsSource,
      @NonNull TextView tvListNewsTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clFall = clFall;
    this.clList = clList;
    this.ivFallNewsCover = ivFallNewsCover;
    this.ivListNewsCover = ivListNewsCover;
    this.ivSelect = ivSelect;
    this.tvFallNewsSource = tvFallNewsSource;
    this.tvFallNewsTitle = tvFallNewsTitle;
    this.tvListNewsSource = tvListNewsSource;
    this.tvListNewsTitle = tvListNewsTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndexFallCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndexFallCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false. The addView below performs the attach on request
    // and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.adapter_index_fall_collect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndexFallCollectLayoutBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID that was being checked, which the logging below
    // depends on.
    int id;
    // The first null result leaves this labeled block, so later children are never checked. For
    // example, a missing cl_list leaves id at R.id.cl_list after barrier and cl_fall were found,
    // and only cl_list is logged.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewFinder.findChildView(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_fall;
      ConstraintLayout clFall = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clFall == null) {
        break missingId;
      }

      id = R.id.cl_list;
      ConstraintLayout clList = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clList == null) {
        break missingId;
      }

      id = R.id.iv_fall_news_cover;
      // The cast demands a ShapeableImageView. A different image class under this ID throws
      // ClassCastException instead of taking the missing-view path.
      ShapeableImageView ivFallNewsCover = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (ivFallNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_list_news_cover;
      ShapeableImageView ivListNewsCover = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (ivListNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_fall_news_source;
      TextView tvFallNewsSource = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvFallNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_fall_news_title;
      TextView tvFallNewsTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvFallNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_news_source;
      TextView tvListNewsSource = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvListNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_list_news_title;
      TextView tvListNewsTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvListNewsTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as View, so no cast can fail for this child.
      View viewLine = ViewFinder.findChildView(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // Every child is present here, and only the root cast remains before the binding is built.
      return new AdapterIndexFallCollectLayoutBinding((ConstraintLayout) rootView, barrier, clFall,
          clList, ivFallNewsCover, ivListNewsCover, ivSelect, tvFallNewsSource, tvFallNewsTitle,
          tvListNewsSource, tvListNewsTitle, viewLine);
    }
    // Converts the failing ID into its resource name for the ViewBinding log tag, after which null
    // is returned.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
