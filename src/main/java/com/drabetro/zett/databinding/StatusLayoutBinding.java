/*
 * Inflates status_layout and binds its RelativeLayout root to the status ImageView and the
 * statusText TextView. Both inflate overloads end in bind, which checks the two children in order.
 * If either is absent, bind logs the first missing id's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class StatusLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView statusText;

  private StatusLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView status,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.status = status;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: with no parent, the root gets no layout params from a parent and is never
   * attached.
   */
  public static StatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's layout params apply to the root without
    // attaching it; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status;
      ImageView status = ViewFinder.findView(R.id.status, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewFinder.findView(R.id.status_text, rootView);
      if (statusText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new StatusLayoutBinding((RelativeLayout) rootView, status, statusText);
    }
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
