/*
 * Gives typed references to the two required children of the activity_report layout, the included
 * title section and a RecyclerView, under a LinearLayout root. inflate builds the layout and calls
 * bind. bind returns an instance only when both children are found; otherwise it logs the missing
 * id's name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView rvReport;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding include,
      @NonNull RecyclerView rvReport) {
    this.rootView = rootView;
    this.include = include;
    this.rvReport = rvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root is what gets bound; when attachToParent is
    // true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // include is checked first, so a layout missing both children reports R.id.include, and its
    // nested binding is built before rvReport is looked up.
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.rvReport;
      RecyclerView rvReport = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvReport == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, once both children were found.
      return new ActivityReportBinding((LinearLayout) rootView, binding_include, rvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
