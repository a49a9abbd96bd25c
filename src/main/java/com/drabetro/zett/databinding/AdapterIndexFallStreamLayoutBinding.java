/*
 * Binds the views of R.layout.adapter_index_fall_stream_layout, a ConstraintLayout root, to
 * nineteen final fields, among them three PAGViews from the org.libpag library and two
 * AutoFitTextViews. inflate inflates without attaching, optionally adds the root to the parent,
 * then calls bind. bind searches the root for each ID in a fixed order and casts each hit to its
 * field type. It builds the binding only if no lookup is null; on the first null it logs that ID's
 * resource name and returns null.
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
import com.drabetro.zett.widget.AutoFitTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

import org.libpag.PAGView;

public final class AdapterIndexFallStreamLayoutBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the rootView passed to bind, so its class must be
   * ConstraintLayout for bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, yet it is required here like any drawn view: a layout
   * without the barrier ID makes bind return null.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clFall;

  @NonNull
  public final ConstraintLayout clList;

  /**
   * This and the other two PAGView fields are cast from whatever view bind finds at their IDs. The
   * layout must declare those IDs as PAGView or a subclass, or bind throws ClassCastException
   * instead of returning null.
   */
  @NonNull
  public final PAGView imgFallStreamState;

  @NonNull
  public final PAGView imgListSearch;

  @NonNull
  public final PAGView imgListStreamState;

  @NonNull
  public final ShapeableImageView ivFallNewsCover;

  @NonNull
  public final ShapeableImageView ivListNewsCover;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout layoutFallStreamState;

  @NonNull
  public final LinearLayout layoutListStreamState;

  @NonNull
  public final LinearLayout llListStreamSearch;

  @NonNull
  public final TextView tvFallNewsSource;

  @NonNull
  public final TextView tvFallNewsTitle;

  /**
   * Typed as the app's AutoFitTextView, not TextView; bind casts to that type, so a plain TextView
   * at tv_fall_stream_state would throw rather than bind.
   */
  @NonNull
  public final AutoFitTextView tvFallStreamState;

  @NonNull
  public final TextView tvListNewsSource;

  @NonNull
  public final TextView tvListNewsTitle;

  @NonNull
  public final AutoFitTextView tvListStreamState;

  @NonNull
  public final View viewLine;

  /**
   * Arguments are positional, and several share a type: four TextViews, three LinearLayouts, three
   * PAGViews and two AutoFitTextViews. Swapping two of one type still compiles but binds fields to
   * the wrong views. The order must match bind's final constructor call.
   */
  private AdapterIndexFallStreamLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clFall, @NonNull ConstraintLayout clList,
      @NonNull PAGView imgFallStreamState, @NonNull PAGView imgListSearch,
      @NonNull PAGView imgListStreamState, @NonNull ShapeableImageView ivFallNewsCover,
      @NonNull ShapeableImageView ivListNewsCover, @NonNull ImageView ivSelect,
      @NonNull LinearLayout layoutFallStreamState, @NonNull LinearLayout layoutListStreamState,
      @NonNull LinearLayout llListStreamSearch, @NonNull TextView tvFallNewsSource,
      @NonNull TextView tvFallNewsTitle, @NonNull AutoFitTextView tvFallStreamState,
      @NonNull TextView tvListNewsSource, @NonNull TextView tvListNewsTitle,
      @NonNull AutoFitTextView tvListStreamState, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clFall = clFall;
    this.clList = clList;
    this.imgFallStreamState = imgFallStreamState;
    this.imgListSearch = imgListSearch;
    this.imgListStreamState = imgListStreamState;
    this.ivFallNewsCover = ivFallNewsCover;
    this.ivListNewsCover = ivListNewsCover;
    this.ivSelect = ivSelect;
    this.layoutFallStreamState = layoutFallStreamState;
    this.layoutListStreamState = layoutListStreamState;
    this.llListStreamSearch = llListStreamSearch;
    this.tvFallNewsSource = tvFallNewsSource;
    this.tvFallNewsTitle = tvFallNewsTitle;
    this.tvFallStreamState = tvFallStreamState;
    this.tvListNewsSource = tvListNewsSource;
    this.tvListNewsTitle = tvListNewsTitle;
    this.tvListStreamState = tvListStreamState;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterIndexFallStreamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterIndexFallStreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params made for that parent
    // without adding it. The add happens only in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_index_fall_stream_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterIndexFallStreamLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the ID of the last attempted lookup survives a break
    // and can be reported.
    int id;
    // Nineteen lookups run in alphabetical order of ID name, from barrier to view_line. The first
    // null ends the search, so if both tv_fall_news_title and view_line are absent, only
    // tv_fall_news_title is logged.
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

      id = R.id.img_fall_stream_state;
      PAGView imgFallStreamState = (PAGView) ViewFinder.findChildViewById(id, rootView);
      if (imgFallStreamState == null) {
        break missingId;
      }

      id = R.id.img_list_search;
      PAGView imgListSearch = (PAGView) ViewFinder.findChildViewById(id, rootView);
      if (imgListSearch == null) {
        break missingId;
      }

      id = R.id.img_list_stream_state;
      PAGView imgListStreamState = (PAGView) ViewFinder.findChildViewById(id, rootView);
      if (imgListStreamState == null) {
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

      id = R.id.layout_fall_stream_state;
      LinearLayout layoutFallStreamState = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutFallStreamState == null) {
        break missingId;
      }

      id = R.id.layout_list_stream_state;
      LinearLayout layoutListStreamState = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutListStreamState == null) {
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

      id = R.id.tv_fall_stream_state;
      AutoFitTextView tvFallStreamState = (AutoFitTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFallStreamState == null) {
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

      id = R.id.tv_list_stream_state;
      AutoFitTextView tvListStreamState = (AutoFitTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvListStreamState == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast here: the field is a plain View, so any view class found at view_line satisfies
      // it.
      View viewLine = ViewFinder.findChildViewById(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the cast of rootView to ConstraintLayout
      // can still throw here.
      return new AdapterIndexFallStreamLayoutBinding((ConstraintLayout) rootView, barrier, clFall,
          clList, imgFallStreamState, imgListSearch, imgListStreamState, ivFallNewsCover,
          ivListNewsCover, ivSelect, layoutFallStreamState, layoutListStreamState, llListStreamSearch,
          tvFallNewsSource, tvFallNewsTitle, tvFallStreamState, tvListNewsSource, tvListNewsTitle,
          tvListStreamState, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Log.e under the tag ViewBinding is the only record of which view was missing; callers see
    // only the null returned below.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
