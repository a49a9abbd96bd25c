/*
 * Binds the adapter_subject_time_layout tree, exposing its thirteen required children as typed
 * fields under a RelativeLayout root. inflate creates the tree and delegates to bind, which looks
 * up the children one at a time in a nested chain. The chain reaches the constructor only when
 * every lookup succeeds, so a constructed binding always has all fields set. When a lookup fails,
 * the rest are skipped and only that one id's resource name is logged, which means a layout
 * missing several views reports just the first of them in lookup order.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.AutoFitTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

import org.libpag.PAGView;

public final class AdapterSubjectTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * A PAGView from libpag, typed as such so callers can drive its animation API directly without
   * casting.
   */
  @NonNull
  public final PAGView imgSubjectTimeStreamIcon;

  /**
   * subjectTimeCircle, subjectTimeLine and subjectTimeLineDotted are typed as plain View, so only
   * the base View API is available on them without a cast.
   */
  @NonNull
  public final View subjectTimeCircle;

  @NonNull
  public final ConstraintLayout subjectTimeImageLayout;

  @NonNull
  public final ShapeableImageView subjectTimeImg;

  @NonNull
  public final View subjectTimeLine;

  @NonNull
  public final View subjectTimeLineDotted;

  @NonNull
  public final RelativeLayout subjectTimePlayLayout;

  @NonNull
  public final LinearLayout subjectTimeStreamLayout;

  @NonNull
  public final TextView subjectTimeTvSource;

  @NonNull
  public final TextView subjectTimeTvTime;

  @NonNull
  public final TextView subjectTimeTvTitle;

  /**
   * Typed as the app's own AutoFitTextView rather than TextView, so the view under
   * tv_subject_time_stream_state must be of that class or a subclass for the assignment in bind to
   * compile and run.
   */
  @NonNull
  public final AutoFitTextView tvSubjectTimeStreamState;

  /**
   * Private and unchecked: bind is the only caller, and it passes each argument only after
   * confirming it is non-null.
   */
  private AdapterSubjectTimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull PAGView imgSubjectTimeStreamIcon,
      @NonNull View subjectTimeCircle, @NonNull ConstraintLayout subjectTimeImageLayout,
      @NonNull ShapeableImageView subjectTimeImg, @NonNull View subjectTimeLine,
      @NonNull View subjectTimeLineDotted, @NonNull RelativeLayout subjectTimePlayLayout,
      @NonNull LinearLayout subjectTimeStreamLayout, @NonNull TextView subjectTimeTvSource,
      @NonNull TextView subjectTimeTvTime, @NonNull TextView subjectTimeTvTitle,
      @NonNull AutoFitTextView tvSubjectTimeStreamState) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imgSubjectTimeStreamIcon = imgSubjectTimeStreamIcon;
    this.subjectTimeCircle = subjectTimeCircle;
    this.subjectTimeImageLayout = subjectTimeImageLayout;
    this.subjectTimeImg = subjectTimeImg;
    this.subjectTimeLine = subjectTimeLine;
    this.subjectTimeLineDotted = subjectTimeLineDotted;
    this.subjectTimePlayLayout = subjectTimePlayLayout;
    this.subjectTimeStreamLayout = subjectTimeStreamLayout;
    this.subjectTimeTvSource = subjectTimeTvSource;
    this.subjectTimeTvTime = subjectTimeTvTime;
    this.subjectTimeTvTitle = subjectTimeTvTitle;
    this.tvSubjectTimeStreamState = tvSubjectTimeStreamState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubjectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attachment is done by the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_subject_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectTimeLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a null result it names the
    // failing view; for example, if subject_time_img is absent, id equals R.id.subject_time_img
    // when control reaches the log.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, from content_view to
      // tv_subject_time_stream_state, and that order decides which missing view gets reported when
      // more than one is absent.
      id = R.id.content_view;
      RelativeLayout contentView = ViewFinder.findChildViewById(R.id.content_view, rootView);
      if (contentView != null) {
        id = R.id.img_subject_time_stream_icon;
        PAGView imgSubjectTimeStreamIcon = ViewFinder.findChildViewById(R.id.img_subject_time_stream_icon, rootView);
        if (imgSubjectTimeStreamIcon != null) {
          id = R.id.subject_time_circle;
          View subjectTimeCircle = ViewFinder.findChildViewById(R.id.subject_time_circle, rootView);
          if (subjectTimeCircle != null) {
            id = R.id.subject_time_image_layout;
            ConstraintLayout subjectTimeImageLayout = ViewFinder.findChildViewById(R.id.subject_time_image_layout, rootView);
            if (subjectTimeImageLayout != null) {
              id = R.id.subject_time_img;
              ShapeableImageView subjectTimeImg = ViewFinder.findChildViewById(R.id.subject_time_img, rootView);
              if (subjectTimeImg != null) {
                id = R.id.subject_time_line;
                View subjectTimeLine = ViewFinder.findChildViewById(R.id.subject_time_line, rootView);
                if (subjectTimeLine != null) {
                  id = R.id.subject_time_line_dotted;
                  View subjectTimeLineDotted = ViewFinder.findChildViewById(R.id.subject_time_line_dotted, rootView);
                  if (subjectTimeLineDotted != null) {
                    id = R.id.subject_time_play_layout;
                    RelativeLayout subjectTimePlayLayout = ViewFinder.findChildViewById(R.id.subject_time_play_layout, rootView);
                    if (subjectTimePlayLayout != null) {
                      id = R.id.subject_time_stream_layout;
                      LinearLayout subjectTimeStreamLayout = ViewFinder.findChildViewById(R.id.subject_time_stream_layout, rootView);
                      if (subjectTimeStreamLayout != null) {
                        id = R.id.subject_time_tv_source;
                        TextView subjectTimeTvSource = ViewFinder.findChildViewById(R.id.subject_time_tv_source, rootView);
                        if (subjectTimeTvSource != null) {
                          id = R.id.subject_time_tv_time;
                          TextView subjectTimeTvTime = ViewFinder.findChildViewById(R.id.subject_time_tv_time, rootView);
                          if (subjectTimeTvTime != null) {
                            id = R.id.subject_time_tv_title;
                            TextView subjectTimeTvTitle = ViewFinder.findChildViewById(R.id.subject_time_tv_title, rootView);
                            if (subjectTimeTvTitle != null) {
                              id = R.id.tv_subject_time_stream_state;
                              AutoFitTextView tvSubjectTimeStreamState = ViewFinder.findChildViewById(R.id.tv_subject_time_stream_state, rootView);
                              if (tvSubjectTimeStreamState != null) {
                                // Reached only when all thirteen lookups succeeded; the root must
                                // be a RelativeLayout or the cast throws ClassCastException.
                                return new AdapterSubjectTimeLayoutBinding((RelativeLayout) rootView,
                                    contentView, imgSubjectTimeStreamIcon, subjectTimeCircle,
                                    subjectTimeImageLayout, subjectTimeImg, subjectTimeLine,
                                    subjectTimeLineDotted, subjectTimePlayLayout,
                                    subjectTimeStreamLayout, subjectTimeTvSource, subjectTimeTvTime,
                                    subjectTimeTvTitle, tvSubjectTimeStreamState);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Control reaches this point only after a null lookup, and getResourceName converts the
    // integer id into its resource name so the log shows something readable.
    String name = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
