/*
 * Binds the views of R.layout.adapter_index_fall_subject_layout, a ConstraintLayout root, to
 * fourteen final fields, six of them TextViews. Either inflate overload inflates the layout and
 * sends the root through bind. bind looks each ID up in alphabetical order and builds the binding
 * only when all fourteen are present. Otherwise it logs the first missing ID's resource name and
 * returns null, so all three factory methods may return null.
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

import com.drabetro.zett.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterIndexFallSubjectLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the rootView given to bind, which must be a ConstraintLayout or
   * bind throws on its final cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required even though a Barrier draws nothing; a layout lacking the barrier ID makes bind
   * return null.
   */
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
  public final TextView tvFallTag;

  @NonNull
  public final TextView tvListNewsSource;

  @NonNull
  public final TextView tvListNewsTitle;

  @NonNull
  public final TextView tvListTag;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind after every view was found non-null. The six
   * TextView parameters are positional, so reordering them still compiles but misassigns fields.
   */
  private AdapterIndexFallSubjectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clFall, @NonNull ConstraintLayout clList,
      @NonNull ShapeableImageView ivFallNewsCover, @NonNull ShapeableImageView ivListNewsCover,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llListStreamSearch,
      @NonNull TextView tvFallNewsSource, @NonNull TextView tvFallNewsTitle,
      @NonNull TextView tvFallTag, @NonNull TextView tvListNewsSource,
      @NonNull TextView tvListNewsTitle, @NonNull TextView tvListTag, @NonNull View viewLine) {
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

  public static AdapterIndexFallSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static AdapterIndexFallSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the root is added by addView below,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.adapter_index_fall_subject_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterIndexFallSubjectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the view that
    // was not found; the constructor call at the end is skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewFinder.findChildViewById(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_fall;
      ConstraintLayout clFall = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clFall == null) {
        break missingId;
      }

      id = R.id.cl_list;
      ConstraintLayout clList = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clList == null) {
        break missingId;
      }

      id = R.id.iv_fall_news_cover;
      ShapeableImageView ivFallNewsCover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivFallNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_list_news_cover;
      ShapeableImageView ivListNewsCover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivListNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_list_stream_search;
      LinearLayout llListStreamSearch = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llListStreamSearch == null) {
        break missingId;
      }

      id = R.id.tv_fall_news_source;
      TextView tvFallNewsSource = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFallNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_fall_news_title;
      TextView tvFallNewsTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFallNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_fall_tag;
      // The cast to TextView throws ClassCastException if a non-TextView sits at tv_fall_tag; only
      // a null result leads to the logged, null-returning path.
      TextView tvFallTag = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFallTag == null) {
        break missingId;
      }

      id = R.id.tv_list_news_source;
      TextView tvListNewsSource = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvListNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_list_news_title;
      TextView tvListNewsTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvListNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_tag;
      TextView tvListTag = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvListTag == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewFinder.findChildViewById(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; the cast of rootView to ConstraintLayout is
      // the last step that can throw.
      return new AdapterIndexFallSubjectLayoutBinding((ConstraintLayout) rootView, barrier, clFall,
          clList, ivFallNewsCover, ivListNewsCover, ivSelect, llListStreamSearch, tvFallNewsSource,
          tvFallNewsTitle, tvFallTag, tvListNewsSource, tvListNewsTitle, tvListTag, viewLine);
    }
    // If tv_fall_tag is the first absent ID, getResourceName gives a name ending in
    // id/tv_fall_tag, and that name is appended to the log text.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // A missing view never throws here; callers of bind or inflate must check for null.
    return null;
  }
}
