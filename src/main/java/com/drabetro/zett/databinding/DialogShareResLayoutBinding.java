/*
 * Binds the share dialog layout that carries two RecyclerViews, rvOther and rvSelf, plus cancel
 * and title TextViews under a ConstraintLayout root. inflate builds the tree from
 * R.layout.dialog_share_res_layout and calls bind. bind looks the four children up in that order
 * and builds the binding only when all are present. The first absent one is logged by resource
 * name, and null is returned.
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

public final class DialogShareResLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final RecyclerView rvSelf;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvTitleText;

  private DialogShareResLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOther, @NonNull RecyclerView rvSelf,
      @NonNull TextView tvCancelDialog, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.rvOther = rvOther;
    this.rvSelf = rvSelf;
    this.tvCancelDialog = tvCancelDialog;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareResLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareResLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the new root rather than parent. The manual addView
    // gives the same attachment while bind still gets the root.
    View root = inflater.inflate(R.layout.dialog_share_res_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareResLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before every lookup, so the log after a break names exactly the view that
      // failed. With rv_self missing, it reports rv_self and skips both TextViews.
      id = R.id.rv_other;
      RecyclerView rvOther = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.rv_self;
      RecyclerView rvSelf = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvSelf == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitleText == null) {
        break missingId;
      }

      // All four children are non-null here, matching the constructor's @NonNull parameters. The
      // root cast throws if the root is not a ConstraintLayout.
      return new DialogShareResLayoutBinding((ConstraintLayout) rootView, rvOther, rvSelf,
          tvCancelDialog, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
