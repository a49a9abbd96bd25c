/*
 * Gives typed access to the views of R.layout.adapter_multiple_stream: a LinearLayout root, a
 * ShapeableImageView cover and a title TextView. The two inflate overloads feed the inflated root
 * into bind. bind checks img_cover and then tv_title, and it returns a binding only if both
 * lookups succeed. On the first null it logs that view's resource name and returns null.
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

public final class AdapterMultipleStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final TextView tvTitle;

  private AdapterMultipleStreamBinding(@NonNull LinearLayout rootView,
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
  public static AdapterMultipleStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMultipleStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param generation only. Attaching happens in the branch
    // below, so attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.adapter_multiple_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMultipleStreamBinding bind(@NonNull View rootView) {
    // Each step records its id before the lookup, so the failure log reports the first missing
    // view in lookup order: img_cover, then tv_title.
    int id;
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = (ShapeableImageView) ViewFinder.findChildView(R.id.img_cover, rootView);
      if (imgCover != null) {
        id = R.id.tv_title;
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tv_title, rootView);
        if (tvTitle != null) {
          // Requires a LinearLayout root; another root type makes this cast throw
          // ClassCastException.
          return new AdapterMultipleStreamBinding((LinearLayout) rootView, imgCover, tvTitle);
        }
      }
    }
    // Any missing view ends here after the log, and the caller receives null.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
