/*
 * Holds typed references to the views of the dialog_translate_result layout. Each inflate method
 * builds the layout without attaching it, optionally adds it to a parent, and then passes the root
 * to bind. bind looks up each required child by id and builds the holder only when all five are
 * found.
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

public final class DialogTranslateResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTranslateCopy;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvTranslateTarget;

  @NonNull
  public final View view;

  private DialogTranslateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTranslateCopy,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvTranslateTarget, @NonNull View view) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTranslateCopy = ivTranslateCopy;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTranslateTarget = tvTranslateTarget;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. That way the parent only supplies layout params,
    // and inflate returns the layout root rather than the parent. The explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.dialog_translate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateResultBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so after a break it names the first required view
    // that was not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_translate_copy;
      ImageView ivTranslateCopy = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTranslateCopy == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_translate_target;
      TextView tvTranslateTarget = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTranslateTarget == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogTranslateResultBinding((ConstraintLayout) rootView, ivClose,
          ivTranslateCopy, tvDialogTitle, tvTranslateTarget, view);
    }
    // Only reached through a break. It logs the full resource name of the missing id and returns
    // null instead of throwing, so callers must check the result.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
