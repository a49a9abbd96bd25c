/*
 * Binds adapter_recommend_subject_item_layout, a RelativeLayout root with two plain views and two
 * text views, into final public fields. The inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the root to bind. bind finds the four children by id in order and
 * returns a binding only if none is missing; otherwise it logs the missing id's resource name and
 * returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class AdapterRecommendSubjectItemLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast to it and only checks that the lookup is
   * non-null.
   */
  public final View recommendSubjectItemCircle;

  public final View recommendSubjectItemLineDotted;

  public final TextView recommendSubjectItemTvSource;

  public final TextView recommendSubjectItemTvTitle;

  private AdapterRecommendSubjectItemLayoutBinding(RelativeLayout rootView,
      View recommendSubjectItemCircle, View recommendSubjectItemLineDotted,
      TextView recommendSubjectItemTvSource, TextView recommendSubjectItemTvTitle) {
    this.rootView = rootView;
    this.recommendSubjectItemCircle = recommendSubjectItemCircle;
    this.recommendSubjectItemLineDotted = recommendSubjectItemLineDotted;
    this.recommendSubjectItemTvSource = recommendSubjectItemTvSource;
    this.recommendSubjectItemTvTitle = recommendSubjectItemTvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AdapterRecommendSubjectItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterRecommendSubjectItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only reads layout parameters from parent. The manual
    // addView below does the attaching, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_recommend_subject_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterRecommendSubjectItemLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out here, so the remaining lookups are skipped. Example: if
    // the circle is found but line_dotted is not, id holds R.id.recommend_subject_item_line_dotted
    // when the log runs.
    missingId: {
      id = R.id.recommend_subject_item_circle;
      View recommendSubjectItemCircle = ViewFinder.findChildViewById(id, rootView);
      if (recommendSubjectItemCircle == null) {
        break missingId;
      }

      id = R.id.recommend_subject_item_line_dotted;
      View recommendSubjectItemLineDotted = ViewFinder.findChildViewById(id, rootView);
      if (recommendSubjectItemLineDotted == null) {
        break missingId;
      }

      id = R.id.recommend_subject_item_tv_source;
      TextView recommendSubjectItemTvSource = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (recommendSubjectItemTvSource == null) {
        break missingId;
      }

      id = R.id.recommend_subject_item_tv_title;
      TextView recommendSubjectItemTvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (recommendSubjectItemTvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a RelativeLayout; another root type
      // throws ClassCastException.
      return new AdapterRecommendSubjectItemLayoutBinding((RelativeLayout) rootView,
          recommendSubjectItemCircle, recommendSubjectItemLineDotted, recommendSubjectItemTvSource,
          recommendSubjectItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Callers get null when a child is missing and must test for it before using any field.
    return null;
  }
}
