/*
 * Binds the views of R.layout.adapter_index_fall_h5_layout, whose root must be a ConstraintLayout,
 * to six final fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks the children up by ID one after another and calls the private constructor only once all
 * six are found. On the first null lookup it logs that ID's resource name and returns null, so
 * every factory method here can return null instead of throwing.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabetro.zett.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterIndexFallH5LayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it with the View it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final View viewLine;

  private AdapterIndexFallH5LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFall, @NonNull ConstraintLayout clList,
      @NonNull ShapeableImageView ivFallNewsCover, @NonNull ShapeableImageView ivListNewsCover,
      @NonNull ImageView ivSelect, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clFall = clFall;
    this.clList = clList;
    this.ivFallNewsCover = ivFallNewsCover;
    this.ivListNewsCover = ivListNewsCover;
    this.ivSelect = ivSelect;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterIndexFallH5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterIndexFallH5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. Here parent only lets the
    // inflater build layout params for the root, and addView attaches it below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_index_fall_h5_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterIndexFallH5LayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor call, landing on
    // the logging code. id is assigned before each lookup, so after a break it holds the ID that
    // was not found.
    missingId: {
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

      id = R.id.view_line;
      View viewLine = ViewFinder.findChildViewById(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new AdapterIndexFallH5LayoutBinding((ConstraintLayout) rootView, clFall, clList,
          ivFallNewsCover, ivListNewsCover, ivSelect, viewLine);
    }
    // getResourceName turns the failed ID into a package:type/entry string, for example one ending
    // in id/iv_select when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
