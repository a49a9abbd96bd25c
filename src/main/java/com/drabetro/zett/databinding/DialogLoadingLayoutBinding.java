/*
 * Inflates the loading dialog layout and binds its ProgressBar and TextView. Both inflate
 * overloads route through bind, which returns null and logs the missing id's resource name if
 * either child is absent.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances are built only by bind after both children were found.
   */
  private DialogLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.loading = loading;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters because attachToRoot is false. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoadingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // There are only two checks. If loading is missing, text_view is never looked up, and the log
    // names loading.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewFinder.findChildView(id, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewFinder.findChildView(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogLoadingLayoutBinding((LinearLayout) rootView, loading, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
