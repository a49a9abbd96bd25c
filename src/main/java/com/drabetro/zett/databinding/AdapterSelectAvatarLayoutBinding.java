/*
 * Binds adapter_select_avatar_layout, a ConstraintLayout root containing a ShapeableImageView and
 * a plain ImageView, into two final fields. inflate inflates the layout, optionally attaches it to
 * a parent, and passes the root to bind. bind looks up both children by id in order, returns null
 * after logging the first missing one, and otherwise builds the binding.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

import android.util.Log;

public final class AdapterSelectAvatarLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * bind casts the looked-up view to Material Components' ShapeableImageView, so the layout must
   * keep that type under iv_avatar.
   */
  public final ShapeableImageView ivAvatar;

  public final ImageView ivSelectedAvatar;

  private AdapterSelectAvatarLayoutBinding(ConstraintLayout rootView,
      ShapeableImageView ivAvatar, ImageView ivSelectedAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelectedAvatar = ivSelectedAvatar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterSelectAvatarLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterSelectAvatarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is done by the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_select_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterSelectAvatarLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if iv_avatar is found but iv_selected_avatar is not, control leaves this block with
    // id equal to R.id.iv_selected_avatar, and that name is logged.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_selected_avatar;
      ImageView ivSelectedAvatar = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSelectedAvatar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new AdapterSelectAvatarLayoutBinding((ConstraintLayout) rootView, ivAvatar,
          ivSelectedAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Null means a required child was missing; callers must check before using the fields.
    return null;
  }
}
