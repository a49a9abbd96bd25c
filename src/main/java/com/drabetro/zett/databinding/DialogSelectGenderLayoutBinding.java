/*
 * Holds direct references to the views of the gender-choice dialog layout. inflate builds the tree
 * from R.layout.dialog_select_gender_layout and passes its root to bind. bind looks up the cancel
 * entry and the three gender TextViews and stores them, with the LinearLayout root, in final
 * fields. When a required view is absent, bind logs that view's resource name and returns null
 * instead of an instance.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

public final class DialogSelectGenderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvGenderMan;

  @NonNull
  public final TextView tvGenderSecret;

  @NonNull
  public final TextView tvGenderWoman;

  private DialogSelectGenderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelDialog, @NonNull TextView tvGenderMan,
      @NonNull TextView tvGenderSecret, @NonNull TextView tvGenderWoman) {
    this.rootView = rootView;
    this.tvCancelDialog = tvCancelDialog;
    this.tvGenderMan = tvGenderMan;
    this.tvGenderSecret = tvGenderSecret;
    this.tvGenderWoman = tvGenderWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectGenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets the parent's layout params
    // while inflate still returns the new root rather than the parent. The manual addView below
    // then does the attaching.
    View root = inflater.inflate(R.layout.dialog_select_gender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGenderLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so after a break id names the view that
      // failed. If tv_gender_man is missing, the log reports it and the secret and woman lookups
      // never run.
      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_gender_man;
      TextView tvGenderMan = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenderMan == null) {
        break missingId;
      }

      id = R.id.tv_gender_secret;
      TextView tvGenderSecret = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenderSecret == null) {
        break missingId;
      }

      id = R.id.tv_gender_woman;
      TextView tvGenderWoman = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenderWoman == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here rather than
      // reaching the logging path.
      return new DialogSelectGenderLayoutBinding((LinearLayout) rootView, tvCancelDialog,
          tvGenderMan, tvGenderSecret, tvGenderWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
