/*
 * Gives typed access to the views of adapter_recommend_subject_layout: a BlurView, an ImageView,
 * two RelativeLayouts, a RecyclerView and a TextView. inflate builds the view tree and forwards
 * its root to bind, which resolves the six children by id in declaration order. When all six are
 * present, bind wraps them together with the RelativeLayout root. When one is missing, bind logs
 * that id's resource name and returns null, leaving the caller to handle the null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import eightbitlab.com.blurview.BlurView;

import views.ViewFinder;

import android.util.Log;

public final class AdapterRecommendSubjectLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Cast to the blurview library's BlurView, so the layout must declare that class or a subclass
   * under blur_view.
   */
  public final BlurView blurView;

  public final ImageView imgRecommendSubjectBg;

  /**
   * bind casts this view to RelativeLayout, so changing its type in the layout makes that cast
   * throw.
   */
  public final RelativeLayout imgRecommendSubjectEnter;

  /**
   * This class only stores the RecyclerView and sets no adapter or layout manager on it.
   */
  public final RecyclerView recyclerStream;

  public final RelativeLayout rlRecommendSubjectTop;

  public final TextView tvRecommendSubjectTitle;

  private AdapterRecommendSubjectLayoutBinding(RelativeLayout rootView,
      BlurView blurView, ImageView imgRecommendSubjectBg,
      RelativeLayout imgRecommendSubjectEnter, RecyclerView recyclerStream,
      RelativeLayout rlRecommendSubjectTop, TextView tvRecommendSubjectTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.imgRecommendSubjectBg = imgRecommendSubjectBg;
    this.imgRecommendSubjectEnter = imgRecommendSubjectEnter;
    this.recyclerStream = recyclerStream;
    this.rlRecommendSubjectTop = rlRecommendSubjectTop;
    this.tvRecommendSubjectTitle = tvRecommendSubjectTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AdapterRecommendSubjectLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterRecommendSubjectLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent without
    // adding it. The addView below adds it only when asked, so it is never added twice.
    View root = inflater.inflate(R.layout.adapter_recommend_subject_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterRecommendSubjectLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup leaves this block with id set to that view's id. The constructor call
    // at the end runs only if all six lookups succeed.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = (BlurView) ViewFinder.findChildViewById(id, rootView);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.img_recommend_subject_bg;
      ImageView imgRecommendSubjectBg = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgRecommendSubjectBg == null) {
        break missingId;
      }

      id = R.id.img_recommend_subject_enter;
      RelativeLayout imgRecommendSubjectEnter = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (imgRecommendSubjectEnter == null) {
        break missingId;
      }

      id = R.id.recycler_stream;
      RecyclerView recyclerStream = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerStream == null) {
        break missingId;
      }

      id = R.id.rl_recommend_subject_top;
      RelativeLayout rlRecommendSubjectTop = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlRecommendSubjectTop == null) {
        break missingId;
      }

      id = R.id.tv_recommend_subject_title;
      TextView tvRecommendSubjectTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRecommendSubjectTitle == null) {
        break missingId;
      }

      return new AdapterRecommendSubjectLayoutBinding((RelativeLayout) rootView, blurView,
          imgRecommendSubjectBg, imgRecommendSubjectEnter, recyclerStream, rlRecommendSubjectTop,
          tvRecommendSubjectTitle);
    }
    // Example: if blur_view and img_recommend_subject_bg are found but img_recommend_subject_enter
    // is not, the third lookup breaks out and R.id.img_recommend_subject_enter is the name logged.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Null signals a missing child view rather than a partly filled binding.
    return null;
  }
}
