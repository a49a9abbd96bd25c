/*
 * Inflates the dialog root layout, a FrameLayout that also serves as dialogRoot, and binds two
 * nested FrameLayout containers by id. Both inflate overloads end in bind. bind requires both
 * containers and returns null, after logging the missing id's resource name, if either lookup
 * comes back null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogRootNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root, not from a lookup by id.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final FrameLayout liveDialogContainer;

  @NonNull
  public final FrameLayout viewContainer;

  private DialogRootNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogRoot,
      @NonNull FrameLayout liveDialogContainer, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.liveDialogContainer = liveDialogContainer;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogRootNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRootNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout parameters. attachToParent=true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_root_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRootNewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // The root doubles as dialogRoot, so no id is tried and this step cannot take the missing
      // path. A root that is not a FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      // If liveDialogContainer is missing, view_container is never looked up, and the log names
      // liveDialogContainer.
      id = R.id.liveDialogContainer;
      FrameLayout liveDialogContainer = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (liveDialogContainer == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (viewContainer == null) {
        break missingId;
      }

      // rootView and dialogRoot receive the same object.
      return new DialogRootNewBinding((FrameLayout) rootView, dialogRoot, liveDialogContainer,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
