/*
 * Binds the adapter_translate_history tree, holding a copy icon and source and target text views
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up
 * the three children in order and constructs the binding only when all are present. The first
 * absent child stops the chain, and its resource name is logged.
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

public final class AdapterTranslateHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTranslateCopy;

  @NonNull
  public final TextView tvTranslateSrc;

  @NonNull
  public final TextView tvTranslateTarget;

  /**
   * Called only from bind after all three lookups have returned non-null, so every field is set
   * whenever a binding exists.
   */
  private AdapterTranslateHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTranslateCopy, @NonNull TextView tvTranslateSrc,
      @NonNull TextView tvTranslateTarget) {
    this.rootView = rootView;
    this.ivTranslateCopy = ivTranslateCopy;
    this.tvTranslateSrc = tvTranslateSrc;
    this.tvTranslateTarget = tvTranslateTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTranslateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTranslateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root joins the parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_translate_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTranslateHistoryBinding bind(@NonNull View rootView) {
    // Each step stores its id before looking it up, so a null result leaves the failing id in
    // place; if only tvTranslateTarget is missing, id ends as R.id.tvTranslateTarget.
    int id;
    missingId: {
      id = R.id.ivTranslateCopy;
      ImageView ivTranslateCopy = ViewFinder.findChildViewById(R.id.ivTranslateCopy, rootView);
      if (ivTranslateCopy != null) {
        id = R.id.tvTranslateSrc;
        TextView tvTranslateSrc = ViewFinder.findChildViewById(R.id.tvTranslateSrc, rootView);
        if (tvTranslateSrc != null) {
          id = R.id.tvTranslateTarget;
          TextView tvTranslateTarget = ViewFinder.findChildViewById(R.id.tvTranslateTarget, rootView);
          if (tvTranslateTarget != null) {
            // The cast requires a ConstraintLayout root and throws ClassCastException for any
            // other type.
            return new AdapterTranslateHistoryBinding((ConstraintLayout) rootView, ivTranslateCopy,
                tvTranslateSrc, tvTranslateTarget);
          }
        }
      }
    }
    // Reached only on a failed lookup; the id's resource name, not its integer value, goes into
    // the log.
    String name = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
