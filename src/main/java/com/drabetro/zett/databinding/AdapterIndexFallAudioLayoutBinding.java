/*
 * Binds a row inflated from R.layout.adapter_index_fall_audio_layout and exposes eleven of its
 * children. These are a barrier, two inner ConstraintLayouts, fall- and list-prefixed covers,
 * titles and sources, a selection image and a line view. inflate hands the new tree to bind, which
 * looks each child up in declaration order. bind constructs the binding only when every lookup
 * returns a view; on the first null it logs that ID and returns null. Instances hold only the
 * final references set in the constructor.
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

public final class AdapterIndexFallAudioLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind's return statement casts it from the given View, so
   * a non-ConstraintLayout root fails only after all children are found.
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
   * Only bind calls this, with twelve arguments in matching order. Parameters of the same type
   * would compile if swapped, so order must be kept in step with bind.
   */
  private AdapterIndexFallAudioLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterIndexFallAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndexFallAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the addView below does so and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_index_fall_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndexFallAudioLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the failure path can name the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and goes straight to logging. For
    // example, if tv_fall_news_source is absent, the first six lookups succeed, id is
    // R.id.tv_fall_news_source, and the last four are never tried.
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
      // A view under this ID that is not a ShapeableImageView throws ClassCastException rather
      // than being logged as missing.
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
      // Kept as plain View with no cast, so any view type with this ID passes.
      View viewLine = ViewFinder.findChildView(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only with all eleven children non-null.
      return new AdapterIndexFallAudioLayoutBinding((ConstraintLayout) rootView, barrier, clFall,
          clList, ivFallNewsCover, ivListNewsCover, ivSelect, tvFallNewsSource, tvFallNewsTitle,
          tvListNewsSource, tvListNewsTitle, viewLine);
    }
    // Looks up the readable resource name for the failed ID to put in the log, then null is
    // returned to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
