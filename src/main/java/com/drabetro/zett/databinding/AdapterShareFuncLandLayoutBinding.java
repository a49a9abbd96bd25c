/*
 * Binds adapter_share_func_land_layout, with a ConstraintLayout root, an ImageView and a TextView,
 * to final fields. It looks up the same two ids, iv_share_show and tv_share_text, as
 * AdapterShareFuncLayoutBinding does, but it inflates its own layout resource. bind returns null
 * after logging when either id is missing.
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

public final class AdapterShareFuncLandLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivShareShow;

  public final TextView tvShareText;

  private AdapterShareFuncLandLayoutBinding(ConstraintLayout rootView,
      ImageView ivShareShow, TextView tvShareText) {
    this.rootView = rootView;
    this.ivShareShow = ivShareShow;
    this.tvShareText = tvShareText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterShareFuncLandLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterShareFuncLandLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates adapter_share_func_land_layout specifically. The ids looked up afterwards are
    // shared with adapter_share_func_layout, so this layout must define both of them too.
    View root = inflater.inflate(R.layout.adapter_share_func_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterShareFuncLandLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If iv_share_show is missing, the text lookup never runs and R.id.iv_share_show is reported.
    // If only tv_share_text is missing, that id is reported instead.
    missingId: {
      id = R.id.iv_share_show;
      ImageView ivShareShow = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivShareShow == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvShareText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AdapterShareFuncLandLayoutBinding((ConstraintLayout) rootView, ivShareShow,
          tvShareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Returning null leaves the caller to handle a layout that lacks either view.
    return null;
  }
}
