/*
 * Holds typed references to the views of adapter_recommend_stream_layout, whose root must be a
 * RelativeLayout. Either inflate overload inflates the layout and hands the root to bind, which
 * looks up seven child views by id in a fixed order. The binding is built only when every lookup
 * succeeds. If any lookup returns null, bind logs the resource name of that id and returns null
 * instead of a binding, so callers must check the result before reading any field.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.AutoFitTextView;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

import android.util.Log;

import org.libpag.PAGView;

public final class AdapterRecommendStreamLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ShapeableImageView imgRecommendStreamBg;

  /**
   * bind casts the looked-up view to the libpag PAGView class, so a layout that declares another
   * view type under this id makes that cast throw ClassCastException.
   */
  public final PAGView imgRecommendStreamIcon;

  public final RelativeLayout imgRecommendStreamLayout;

  public final LinearLayout layoutRecommendStreamState;

  public final TextView tvRecommendStreamNum;

  public final AutoFitTextView tvRecommendStreamState;

  public final TextView tvRecommendStreamTitle;

  private AdapterRecommendStreamLayoutBinding(RelativeLayout rootView,
      ShapeableImageView imgRecommendStreamBg, PAGView imgRecommendStreamIcon,
      RelativeLayout imgRecommendStreamLayout,
      LinearLayout layoutRecommendStreamState, TextView tvRecommendStreamNum,
      AutoFitTextView tvRecommendStreamState, TextView tvRecommendStreamTitle) {
    this.rootView = rootView;
    this.imgRecommendStreamBg = imgRecommendStreamBg;
    this.imgRecommendStreamIcon = imgRecommendStreamIcon;
    this.imgRecommendStreamLayout = imgRecommendStreamLayout;
    this.layoutRecommendStreamState = layoutRecommendStreamState;
    this.tvRecommendStreamNum = tvRecommendStreamNum;
    this.tvRecommendStreamState = tvRecommendStreamState;
    this.tvRecommendStreamTitle = tvRecommendStreamTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout parameters generated
   * from a container.
   */
  public static AdapterRecommendStreamLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterRecommendStreamLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only to build layout parameters for the
    // root. The addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_recommend_stream_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, because the constructor call below
   * casts it to that type.
   */
  public static AdapterRecommendStreamLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls to the logging code. Lookups
    // after the first miss never run.
    missingId: {
      id = R.id.img_recommend_stream_bg;
      ShapeableImageView imgRecommendStreamBg = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgRecommendStreamBg == null) {
        break missingId;
      }

      id = R.id.img_recommend_stream_icon;
      PAGView imgRecommendStreamIcon = (PAGView) ViewFinder.findChildViewById(id, rootView);
      if (imgRecommendStreamIcon == null) {
        break missingId;
      }

      id = R.id.img_recommend_stream_layout;
      RelativeLayout imgRecommendStreamLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (imgRecommendStreamLayout == null) {
        break missingId;
      }

      id = R.id.layout_recommend_stream_state;
      LinearLayout layoutRecommendStreamState = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutRecommendStreamState == null) {
        break missingId;
      }

      id = R.id.tv_recommend_stream_num;
      TextView tvRecommendStreamNum = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRecommendStreamNum == null) {
        break missingId;
      }

      id = R.id.tv_recommend_stream_state;
      AutoFitTextView tvRecommendStreamState = (AutoFitTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRecommendStreamState == null) {
        break missingId;
      }

      id = R.id.tv_recommend_stream_title;
      TextView tvRecommendStreamTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRecommendStreamTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new AdapterRecommendStreamLayoutBinding((RelativeLayout) rootView,
          imgRecommendStreamBg, imgRecommendStreamIcon, imgRecommendStreamLayout,
          layoutRecommendStreamState, tvRecommendStreamNum, tvRecommendStreamState,
          tvRecommendStreamTitle);
    }
    // Example: if the background and icon are found but img_recommend_stream_layout is not, the
    // third lookup breaks out and id is R.id.img_recommend_stream_layout. getResourceName then
    // turns it into its full package:type/name form for the log.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // A null result tells the caller that a required child was missing.
    return null;
  }
}
