/*
 * Binds the landscape share dialog, keeping its RecyclerView and title TextView beside the
 * ConstraintLayout root. inflate builds the tree from R.layout.dialog_share_res_land_layout and
 * passes the root to bind. bind looks up both children and, after logging, returns null when
 * either is missing.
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
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

public final class DialogShareResLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogShareResLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvShare, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.rvShare = rvShare;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareResLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareResLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the return value the root itself, so bind sees the right view.
    // addView does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_res_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareResLandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // rv_share is checked first, so if both views are absent only rv_share is logged and
      // tv_dialog_title is never searched.
      id = R.id.rv_share;
      RecyclerView rvShare = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here instead
      // of taking the logging path.
      return new DialogShareResLandLayoutBinding((ConstraintLayout) rootView, rvShare,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
