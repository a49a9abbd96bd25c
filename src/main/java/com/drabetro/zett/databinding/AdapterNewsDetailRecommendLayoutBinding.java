/*
 * Maps R.layout.adapter_news_detail_recommend_layout onto typed fields for one recommendation row.
 * The fields hold a video icon, a ShapeableImageView cover, a stream tag container, a PAGView
 * animation, an AutoFitTextView tag and two plain text views, all under a ConstraintLayout root.
 * inflate builds the row and hands its root to bind. bind looks up seven ids in sequence through
 * ViewFinder.findChildView and builds the binding only when every one is found. A missing id is
 * logged by name and produces null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.AutoFitTextView;
import com.google.android.material.imageview.ShapeableImageView;

import android.util.Log;

import views.ViewFinder;

import org.libpag.PAGView;

public final class AdapterNewsDetailRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final ShapeableImageView ivNewsCover;

  @NonNull
  public final LinearLayout llStreamTag;

  /**
   * A PAGView from the libpag library. bind only locates it; any animation file or playback is set
   * up elsewhere.
   */
  @NonNull
  public final PAGView pagStream;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Declared as the custom AutoFitTextView rather than a plain TextView, so the tv_stream_tag view
   * in the layout must be that class.
   */
  @NonNull
  public final AutoFitTextView tvStreamTag;

  @NonNull
  public final TextView tvTag;

  private AdapterNewsDetailRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVideoIcon, @NonNull ShapeableImageView ivNewsCover,
      @NonNull LinearLayout llStreamTag, @NonNull PAGView pagStream, @NonNull TextView tvNewsTitle,
      @NonNull AutoFitTextView tvStreamTag, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.imgVideoIcon = imgVideoIcon;
    this.ivNewsCover = ivNewsCover;
    this.llStreamTag = llStreamTag;
    this.pagStream = pagStream;
    this.tvNewsTitle = tvNewsTitle;
    this.tvStreamTag = tvStreamTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsDetailRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsDetailRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_detail_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsDetailRecommendLayoutBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress through the seven ids in order, from img_video_icon to
    // tv_tag. The failure log therefore names the first one missing, e.g. R.id.pag_stream when the
    // icon, cover and tag container are present.
    int id;
    missingId: {
      id = R.id.img_video_icon;
      ImageView imgVideoIcon = (ImageView) ViewFinder.findChildView(R.id.img_video_icon, rootView);
      if (imgVideoIcon != null) {
        id = R.id.iv_news_cover;
        ShapeableImageView ivNewsCover = (ShapeableImageView) ViewFinder.findChildView(R.id.iv_news_cover, rootView);
        if (ivNewsCover != null) {
          id = R.id.ll_stream_tag;
          LinearLayout llStreamTag = (LinearLayout) ViewFinder.findChildView(R.id.ll_stream_tag, rootView);
          if (llStreamTag != null) {
            id = R.id.pag_stream;
            // Casting to PAGView throws ClassCastException if the pag_stream view is another type;
            // only a null result takes the logging path.
            PAGView pagStream = (PAGView) ViewFinder.findChildView(R.id.pag_stream, rootView);
            if (pagStream != null) {
              id = R.id.tv_news_title;
              TextView tvNewsTitle = (TextView) ViewFinder.findChildView(R.id.tv_news_title, rootView);
              if (tvNewsTitle != null) {
                id = R.id.tv_stream_tag;
                AutoFitTextView tvStreamTag = (AutoFitTextView) ViewFinder.findChildView(R.id.tv_stream_tag, rootView);
                if (tvStreamTag != null) {
                  id = R.id.tv_tag;
                  TextView tvTag = (TextView) ViewFinder.findChildView(R.id.tv_tag, rootView);
                  if (tvTag != null) {
                    // Runs only after all seven views are found. The root must be a
                    // ConstraintLayout for this cast to succeed.
                    return new AdapterNewsDetailRecommendLayoutBinding((ConstraintLayout) rootView, imgVideoIcon, ivNewsCover, llStreamTag, pagStream, tvNewsTitle, tvStreamTag, tvTag);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Logs the entry name of the failed id; the caller must then handle a null return.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
