/*
 * Binds the landscape share-detail dialog. Its ConstraintLayout root holds a content
 * ConstraintLayout, five image views (one a ShapeableImageView), a RecyclerView and three
 * TextViews. inflate produces the tree from R.layout.dialog_share_res_detail_land_layout and
 * passes its root to bind. bind resolves the ten children one by one in field order and builds the
 * binding only when every one was found; otherwise it logs the first missing view's resource name
 * and returns null. All fields are final, so the references never change after bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.google.android.material.imageview.ShapeableImageView;

import android.util.Log;

import views.ViewFinder;

public final class DialogShareResDetailLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShareLink;

  @NonNull
  public final ImageView ivShareQR;

  @NonNull
  public final ShapeableImageView ivShareShow;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvShareContent;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it found
   * non-null.
   */
  private DialogShareResDetailLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivAppLogo,
      @NonNull ImageView ivClose, @NonNull ImageView ivShareLink, @NonNull ImageView ivShareQR,
      @NonNull ShapeableImageView ivShareShow, @NonNull RecyclerView rvOther,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvShareContent,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAppLogo = ivAppLogo;
    this.ivClose = ivClose;
    this.ivShareLink = ivShareLink;
    this.ivShareQR = ivShareQR;
    this.ivShareShow = ivShareShow;
    this.rvOther = rvOther;
    this.tvDialogTitle = tvDialogTitle;
    this.tvShareContent = tvShareContent;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareResDetailLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareResDetailLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the new root, not parent. parent is still given
    // so the root's layout attributes are resolved against it, and addView attaches the root
    // afterwards if asked.
    View root = inflater.inflate(R.layout.dialog_share_res_detail_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareResDetailLandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cl_content;
      // Each cast assumes the widget type declared in the layout. A view with this ID but another
      // class throws ClassCastException instead of being logged as missing.
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share_link;
      ImageView ivShareLink = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivShareLink == null) {
        break missingId;
      }

      id = R.id.iv_share_q_r;
      ImageView ivShareQR = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivShareQR == null) {
        break missingId;
      }

      // The cast needs the Material ShapeableImageView subclass; a plain ImageView under this ID
      // throws ClassCastException.
      id = R.id.iv_share_show;
      ShapeableImageView ivShareShow =
          (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivShareShow == null) {
        break missingId;
      }

      id = R.id.rv_other;
      RecyclerView rvOther = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_content;
      TextView tvShareContent = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvShareContent == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvShareTitle == null) {
        break missingId;
      }

      // At this point all ten lookups returned non-null. The root itself must be a
      // ConstraintLayout or the cast throws.
      return new DialogShareResDetailLandLayoutBinding((ConstraintLayout) rootView, clContent,
          ivAppLogo, ivClose, ivShareLink, ivShareQR, ivShareShow, rvOther, tvDialogTitle,
          tvShareContent, tvShareTitle);
    }
    // Only reached by a break, so id is the last ID tried. With iv_close missing, the log names
    // iv_close and the seven later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
