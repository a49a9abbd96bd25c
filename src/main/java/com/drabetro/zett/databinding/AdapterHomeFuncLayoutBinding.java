/*
 * Holds typed references to the icon and label of a row inflated from
 * R.layout.adapter_home_func_layout. inflate creates the view tree and always passes it to bind.
 * bind resolves iv_func and tv_func in that order and builds the binding only if both resolve. On
 * the first failure it logs the ID's resource name and returns null.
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

public final class AdapterHomeFuncLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final TextView tvFunc;

  /**
   * Reached only from bind, after both lookups have returned views from the same root.
   */
  private AdapterHomeFuncLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFunc, @NonNull TextView tvFunc) {
    this.rootView = rootView;
    this.ivFunc = ivFunc;
    this.tvFunc = tvFunc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against the parent but not attached, so a later addView call is the single
    // place where attachment happens.
    View root = inflater.inflate(R.layout.adapter_home_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeFuncLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters for reporting: if both views are absent, id is left at R.id.iv_func and
      // only that name is logged.
      id = R.id.iv_func;
      ImageView ivFunc = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView tvFunc = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvFunc == null) {
        break missingId;
      }

      return new AdapterHomeFuncLayoutBinding((ConstraintLayout) rootView, ivFunc, tvFunc);
    }
    // getResourceName turns the integer ID into a readable name for the ViewBinding log tag, and
    // the caller then gets null.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
