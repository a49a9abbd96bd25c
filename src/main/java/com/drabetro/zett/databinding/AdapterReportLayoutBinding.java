/*
 * Binds adapter_report_layout, a ConstraintLayout row holding an ImageView, a TextView and a plain
 * View, to final fields. inflate passes the inflated root to bind, which looks up the three
 * children in order. On the first missing child, bind logs that id's resource name and returns
 * null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class AdapterReportLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivItemSelect;

  public final TextView tvReportText;

  /**
   * Plain View, so bind only checks that it exists and applies no cast.
   */
  public final View viewBottom;

  private AdapterReportLayoutBinding(ConstraintLayout rootView,
      ImageView ivItemSelect, TextView tvReportText, View viewBottom) {
    this.rootView = rootView;
    this.ivItemSelect = ivItemSelect;
    this.tvReportText = tvReportText;
    this.viewBottom = viewBottom;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterReportLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterReportLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true, the addView below attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterReportLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block early means one of the three lookups returned null. Only that first
    // missing id is reported.
    missingId: {
      id = R.id.iv_item_select;
      ImageView ivItemSelect = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivItemSelect == null) {
        break missingId;
      }

      id = R.id.tv_report_text;
      TextView tvReportText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvReportText == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewFinder.findChildViewById(id, rootView);
      if (viewBottom == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterReportLayoutBinding((ConstraintLayout) rootView, ivItemSelect, tvReportText,
          viewBottom);
    }
    // Example: with iv_item_select present but tv_report_text absent, id is R.id.tv_report_text
    // and its full resource name is logged.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
