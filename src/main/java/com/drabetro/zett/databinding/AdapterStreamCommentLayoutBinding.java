/*
 * Binds adapter_stream_comment_layout, whose whole layout is a single ImageView. As a result,
 * rootView and image refer to the same object and bind needs no child lookup.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import android.util.Log;

public final class AdapterStreamCommentLayoutBinding implements ViewBinding {
  private final ImageView rootView;

  /**
   * Same object as rootView; it gives callers the view under a second name.
   */
  public final ImageView image;

  private AdapterStreamCommentLayoutBinding(ImageView rootView,
      ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static AdapterStreamCommentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterStreamCommentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_stream_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterStreamCommentLayoutBinding bind(View rootView) {
    // Only a null root is checked here, and the logged message is just the word rootView. A
    // non-null root that is not an ImageView makes the casts below throw ClassCastException.
    if (rootView == null) {
      Log.e("ViewBinding", "rootView");
      return null;
    }
    // Both fields receive this one cast view, so changing one changes what the other shows.
    ImageView image = (ImageView) rootView;
    return new AdapterStreamCommentLayoutBinding((ImageView) rootView, image);
  }
}
