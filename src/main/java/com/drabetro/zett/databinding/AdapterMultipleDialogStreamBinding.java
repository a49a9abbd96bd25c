/*
 * Binds R.layout.adapter_multiple_dialog_stream to a typed holder with a cover image and a title.
 * inflate builds the view tree and passes its root to bind. bind looks up img_cover and then
 * tv_title through ViewFinder.findChildView, and it constructs the holder only when both are
 * non-null. Otherwise it logs the resource name of whichever id failed first and returns null.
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
import com.google.android.material.imageview.ShapeableImageView;

import android.util.Log;

import views.ViewFinder;

public final class AdapterMultipleDialogStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final TextView tvTitle;

  private AdapterMultipleDialogStreamBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMultipleDialogStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMultipleDialogStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the parent only supplies layout params. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_multiple_dialog_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMultipleDialogStreamBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being sought. After a failure it still names the
    // missing view, e.g. R.id.tv_title when the cover is present but the title is not.
    int id;
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = (ShapeableImageView) ViewFinder.findChildView(R.id.img_cover, rootView);
      if (imgCover != null) {
        id = R.id.tv_title;
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tv_title, rootView);
        if (tvTitle != null) {
          // Casting the root to LinearLayout throws ClassCastException if the inflated layout has
          // a different root type.
          return new AdapterMultipleDialogStreamBinding((LinearLayout) rootView, imgCover, tvTitle);
        }
      }
    }
    // The log message is built from the resource entry name of the id that failed, not from the
    // raw integer.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
