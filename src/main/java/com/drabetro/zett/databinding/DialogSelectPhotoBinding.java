/*
 * Binds the photo-source dialog layout, exposing its cancel, select-photo and take-photo TextViews
 * next to the LinearLayout root. inflate builds the tree from R.layout.dialog_select_photo and
 * defers to bind. bind checks the three views in order; on the first one absent, it logs that
 * view's resource name and returns null.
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

public final class DialogSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvSelectPhoto;

  @NonNull
  public final TextView tvTakePhoto;

  private DialogSelectPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelDialog, @NonNull TextView tvSelectPhoto,
      @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancelDialog = tvCancelDialog;
    this.tvSelectPhoto = tvSelectPhoto;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself, which bind needs. When
    // attachToParent is true, the root is then added to parent by hand.
    View root = inflater.inflate(R.layout.dialog_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_select_photo;
      TextView tvSelectPhoto = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so the constructor's @NonNull
      // fields hold. The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogSelectPhotoBinding((LinearLayout) rootView, tvCancelDialog, tvSelectPhoto,
          tvTakePhoto);
    }
    // id still holds the failed lookup: if tv_select_photo is absent, this logs its name and
    // tv_take_photo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
