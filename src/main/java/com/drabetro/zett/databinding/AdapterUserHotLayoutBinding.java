/*
 * Binds the adapter_user_hot_layout tree, exposing a user image and a user name text view under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which builds the binding only
 * when both children are found and otherwise logs the missing one's resource name.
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

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterUserHotLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvUserName;

  private AdapterUserHotLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUser, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent shapes only the root's layout params; the addView
    // below attaches the root when requested.
    View root = inflater.inflate(R.layout.adapter_user_hot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserHotLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when ivUser is found but tvUserName is not, id is
    // R.id.tvUserName when the log runs.
    int id;
    missingId: {
      id = R.id.ivUser;
      ImageView ivUser = ViewFinder.findChildViewById(R.id.ivUser, rootView);
      if (ivUser != null) {
        id = R.id.tvUserName;
        TextView tvUserName = ViewFinder.findChildViewById(R.id.tvUserName, rootView);
        if (tvUserName != null) {
          // The cast requires a ConstraintLayout root; any other root type throws
          // ClassCastException here.
          return new AdapterUserHotLayoutBinding((ConstraintLayout) rootView, ivUser, tvUserName);
        }
      }
    }
    // getResourceName converts the failing id into a readable name for the log, and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String name = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
