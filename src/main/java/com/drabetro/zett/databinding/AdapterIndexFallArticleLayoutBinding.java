/*
 * Binds a row inflated from R.layout.adapter_index_fall_article_layout. The row carries a barrier,
 * two inner ConstraintLayouts and fall- and list-prefixed covers, titles, sources and tags, plus a
 * selection image, a LinearLayout and a line view. Either inflate overload inflates the layout and
 * delegates to bind. bind checks all fourteen children in a fixed order and builds the binding
 * only if none is missing. Otherwise it logs the first absent ID and returns null. The finished
 * instance is immutable and only exposes these references.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.AutoFitTextView;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

import android.util.Log;

public final class AdapterIndexFallArticleLayoutBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot. It is cast to ConstraintLayout in bind's return
   * statement, not during the lookups.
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
  public final LinearLayout llListStreamSearch;

  @NonNull
  public final TextView tvFallNewsSource;

  @NonNull
  public final TextView tvFallNewsTitle;

  @NonNull
  public final AutoFitTextView tvFallTag;

  @NonNull
  public final TextView tvListNewsSource;

  @NonNull
  public final TextView tvListNewsTitle;

  @NonNull
  public final AutoFitTextView tvListTag;

  @NonNull
  public final View viewLine;

  /**
   * bind passes its fifteen arguments in this exact order. Many share a type, such as the
   * TextViews, so swapping two of them here or in bind would still compile but bind the wrong
   * views.
   */
  private AdapterIndexFallArticleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clFall, @NonNull ConstraintLayout clList,
      @NonNull ShapeableImageView ivFallNewsCover, @NonNull ShapeableImageView ivListNewsCover,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llListStreamSearch,
      @NonNull TextView tvFallNewsSource, @NonNull TextView tvFallNewsTitle,
      @NonNull AutoFitTextView tvFallTag, @NonNull TextView tvListNewsSource,
      @NonNull TextView tvListNewsTitle, @NonNull AutoFitTextView tvListTag, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clFall = clFall;
    this.clList = clList;
    this.ivFallNewsCover = ivFallNewsCover;
    this.ivListNewsCover = ivListNewsCover;
    this.ivSelect = ivSelect;
    this.llListStreamSearch = llListStreamSearch;
    this.tvFallNewsSource = tvFallNewsSource;
    this.tvFallNewsTitle = tvFallNewsTitle;
    this.tvFallTag = tvFallTag;
    this.tvListNewsSource = tvListNewsSource;
    this.tvListNewsTitle = tvListNewsTitle;
    this.tvListTag = tvListTag;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndexFallArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndexFallArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The addView below does the attaching
    // instead, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.adapter_index_fall_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndexFallArticleLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the child whose lookup failed.
    int id;
    // Each null lookup jumps past the constructor call to the logging below. For example, if
    // ll_list_stream_search is missing, the six views before it are found, id is
    // R.id.ll_list_stream_search at the break, and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.barrier;
      // The Barrier is looked up and required like any other child, so a layout without it fails
      // binding.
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
      // The cast requires a ShapeableImageView. A plain ImageView under this ID throws
      // ClassCastException instead of being reported as missing.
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

      id = R.id.ll_list_stream_search;
      LinearLayout llListStreamSearch = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llListStreamSearch == null) {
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

      id = R.id.tv_fall_tag;
      // Requires the project's AutoFitTextView class. An ordinary TextView under this ID fails the
      // cast.
      AutoFitTextView tvFallTag = (AutoFitTextView) ViewFinder.findChildView(id, rootView);
      if (tvFallTag == null) {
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

      id = R.id.tv_list_tag;
      AutoFitTextView tvListTag = (AutoFitTextView) ViewFinder.findChildView(id, rootView);
      if (tvListTag == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast, so any View subclass with this ID satisfies the check.
      View viewLine = ViewFinder.findChildView(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // All fourteen children are non-null here. The root cast is the only step left that can
      // still fail.
      return new AdapterIndexFallArticleLayoutBinding((ConstraintLayout) rootView, barrier, clFall,
          clList, ivFallNewsCover, ivListNewsCover, ivSelect, llListStreamSearch, tvFallNewsSource,
          tvFallNewsTitle, tvFallTag, tvListNewsSource, tvListNewsTitle, tvListTag, viewLine);
    }
    // Produces the full resource name of the failed ID for the error message, and the method then
    // yields null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
