/*
 * Wraps one hot-list entry laid out by R.layout.adapter_recommend_hotlist_layout. It gives typed
 * access to a badge ImageView, a ShapeableImageView picture and text views for score, index and
 * title under a ConstraintLayout root. inflate creates the view tree and delegates to bind. bind
 * checks five ids in a fixed order through ViewFinder.findChildView, and it constructs the binding
 * only when all five are present. The first null makes it log that id and return null.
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
import com.google.android.material.imageview.ShapeableImageView;

import android.util.Log;

import views.ViewFinder;

public final class AdapterRecommendHotlistLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The image found under img_recommend_hotlist_best. It is a plain ImageView, unlike the
   * ShapeableImageView picture below.
   */
  @NonNull
  public final ImageView imgRecommendHotlistBest;

  @NonNull
  public final ShapeableImageView imgRecommendHotlistImage;

  @NonNull
  public final TextView tvRecommendHotlistHotScore;

  @NonNull
  public final TextView tvRecommendHotlistIndex;

  @NonNull
  public final TextView tvRecommendHotlistTitle;

  private AdapterRecommendHotlistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRecommendHotlistBest,
      @NonNull ShapeableImageView imgRecommendHotlistImage,
      @NonNull TextView tvRecommendHotlistHotScore, @NonNull TextView tvRecommendHotlistIndex,
      @NonNull TextView tvRecommendHotlistTitle) {
    this.rootView = rootView;
    this.imgRecommendHotlistBest = imgRecommendHotlistBest;
    this.imgRecommendHotlistImage = imgRecommendHotlistImage;
    this.tvRecommendHotlistHotScore = tvRecommendHotlistHotScore;
    this.tvRecommendHotlistIndex = tvRecommendHotlistIndex;
    this.tvRecommendHotlistTitle = tvRecommendHotlistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecommendHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecommendHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because attachToRoot is false. The branch below
    // attaches manually and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_recommend_hotlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecommendHotlistLayoutBinding bind(@NonNull View rootView) {
    // id is set before each of the five lookups, so when one fails it names that view. For
    // example, if the best badge, image and hot score are found but tv_recommend_hotlist_index is
    // not, the log reports R.id.tv_recommend_hotlist_index and the title is never looked up.
    int id;
    missingId: {
      id = R.id.img_recommend_hotlist_best;
      ImageView imgRecommendHotlistBest = (ImageView) ViewFinder.findChildView(R.id.img_recommend_hotlist_best, rootView);
      if (imgRecommendHotlistBest != null) {
        id = R.id.img_recommend_hotlist_image;
        // This view must be a ShapeableImageView; a plain ImageView under this id throws
        // ClassCastException here.
        ShapeableImageView imgRecommendHotlistImage = (ShapeableImageView) ViewFinder.findChildView(R.id.img_recommend_hotlist_image, rootView);
        if (imgRecommendHotlistImage != null) {
          id = R.id.tv_recommend_hotlist_hot_score;
          TextView tvRecommendHotlistHotScore = (TextView) ViewFinder.findChildView(R.id.tv_recommend_hotlist_hot_score, rootView);
          if (tvRecommendHotlistHotScore != null) {
            id = R.id.tv_recommend_hotlist_index;
            TextView tvRecommendHotlistIndex = (TextView) ViewFinder.findChildView(R.id.tv_recommend_hotlist_index, rootView);
            if (tvRecommendHotlistIndex != null) {
              id = R.id.tv_recommend_hotlist_title;
              TextView tvRecommendHotlistTitle = (TextView) ViewFinder.findChildView(R.id.tv_recommend_hotlist_title, rootView);
              if (tvRecommendHotlistTitle != null) {
                // Reached only when all five children are found. The root must be a
                // ConstraintLayout for this cast to succeed.
                return new AdapterRecommendHotlistLayoutBinding((ConstraintLayout) rootView, imgRecommendHotlistBest, imgRecommendHotlistImage, tvRecommendHotlistHotScore, tvRecommendHotlistIndex, tvRecommendHotlistTitle);
              }
            }
          }
        }
      }
    }
    // getResourceName converts the failed id into its package:type/entry form for the log, and
    // null is returned to the caller.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
