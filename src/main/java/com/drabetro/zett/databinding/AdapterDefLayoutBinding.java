/*
 * Binds a row inflated from R.layout.adapter_def_layout, exposing its root, one image and one
 * message text as fields. inflate builds the tree and hands it to bind. bind checks the two
 * children in order and constructs the binding only when both exist. Otherwise it logs the missing
 * ID and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class AdapterDefLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by ID, so it can never
   * be the missing view.
   */
  @NonNull
  public final ConstraintLayout clDef;

  @NonNull
  public final ImageView ivDef;

  @NonNull
  public final TextView tvDefMsg;

  private AdapterDefLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDef, @NonNull ImageView ivDef, @NonNull TextView tvDefMsg) {
    this.rootView = rootView;
    this.clDef = clDef;
    this.ivDef = ivDef;
    this.tvDefMsg = tvDefMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDefLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDefLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only attach step, and it runs only
    // when requested.
    View root = inflater.inflate(R.layout.adapter_def_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDefLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the child views, this cast happens before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException at once.
      ConstraintLayout clDef = (ConstraintLayout) rootView;

      id = R.id.iv_def;
      ImageView ivDef = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivDef == null) {
        break missingId;
      }

      id = R.id.tv_def_msg;
      TextView tvDefMsg = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvDefMsg == null) {
        break missingId;
      }

      return new AdapterDefLayoutBinding((ConstraintLayout) rootView, clDef, ivDef, tvDefMsg);
    }
    // id is R.id.iv_def or R.id.tv_def_msg, depending on which lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
