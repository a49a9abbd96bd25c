/*
 * Inflates the avatar selection dialog layout and binds its RecyclerView, cancel and title
 * TextViews, and a plain View as fields. Both inflate overloads end in bind. bind checks the four
 * children in field order and builds the holder only when all are present. Otherwise it logs the
 * first missing id's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogSelectAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * A plain View: bind stores the view_line lookup result without a cast, so any view type there
   * is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * tvCancelDialog and tvTitleDialog share a type, so the argument order from bind alone decides
   * which field holds which view.
   */
  private DialogSelectAvatarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAvatar, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvTitleDialog, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvAvatar = rvAvatar;
    this.tvCancelDialog = tvCancelDialog;
    this.tvTitleDialog = tvTitleDialog;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogSelectAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSelectAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only because attachToRoot is false. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_select_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSelectAvatarLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // For example, if tv_cancel_dialog is missing, rv_avatar was already found, id stays at
    // tv_cancel_dialog for the log, and tv_title_dialog and view_line are never looked up.
    missingId: {
      id = R.id.rv_avatar;
      RecyclerView rvAvatar = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      TextView tvTitleDialog = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvTitleDialog == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast is applied, so this step fails only when the lookup returns null.
      View viewLine = ViewFinder.findChildView(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though all
      // lookups succeeded.
      return new DialogSelectAvatarLayoutBinding((ConstraintLayout) rootView, rvAvatar,
          tvCancelDialog, tvTitleDialog, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
