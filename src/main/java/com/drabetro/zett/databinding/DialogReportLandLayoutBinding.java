/*
 * Inflates the report dialog layout and binds its list, title and submit text as fields. Both
 * inflate overloads end in bind, which requires all three children. If one is absent, bind returns
 * null after logging the resource name of the first id it could not find.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogReportLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSubmit;

  /**
   * tvDialogTitle and tvSubmit are both TextViews, so only the argument order, matched by bind,
   * keeps them apart.
   */
  private DialogReportLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReport, @NonNull TextView tvDialogTitle, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.rvReport = rvReport;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogReportLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogReportLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the attachment is done by hand below. A null parent with
    // attachToParent set to true throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_report_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReportLandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // The order is rv_report, tv_dialog_title, tv_submit. A layout missing tv_dialog_title logs
    // that id and returns null without looking up tv_submit.
    missingId: {
      id = R.id.rv_report;
      RecyclerView rvReport = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogReportLandLayoutBinding((ConstraintLayout) rootView, rvReport, tvDialogTitle,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
