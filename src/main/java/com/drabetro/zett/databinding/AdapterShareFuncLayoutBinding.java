/*
 * Binds adapter_share_func_layout, a ConstraintLayout root holding an ImageView and a TextView, to
 * two final fields. inflate inflates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up iv_share_show and then tv_share_text, and returns null after logging
 * the first one that is missing.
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

public final class AdapterShareFuncLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivShareShow;

  public final TextView tvShareText;

  private AdapterShareFuncLayoutBinding(ConstraintLayout rootView,
      ImageView ivShareShow, TextView tvShareText) {
    this.rootView = rootView;
    this.ivShareShow = ivShareShow;
    this.tvShareText = tvShareText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterShareFuncLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterShareFuncLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The addView below attaches the root only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_share_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterShareFuncLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the first missing id is logged. Example: if both views are absent, id stays
    // R.id.iv_share_show because the second lookup never runs.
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

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new AdapterShareFuncLayoutBinding((ConstraintLayout) rootView, ivShareShow,
          tvShareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Callers get null on a missing child and must test for it.
    return null;
  }
}
