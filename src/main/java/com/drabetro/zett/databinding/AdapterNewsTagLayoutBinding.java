/*
 * Binds R.layout.adapter_news_tag_layout, whose root is itself the tag TextView, so no child
 * lookups are needed. inflate passes the inflated root straight to bind. bind casts that root and
 * uses it both as the root and as the tvNewsTag field.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import android.util.Log;

public final class AdapterNewsTagLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView instance as rootView, because bind passes the root for both
   * fields.
   */
  @NonNull
  public final TextView tvNewsTag;

  private AdapterNewsTagLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvNewsTag) {
    this.rootView = rootView;
    this.tvNewsTag = tvNewsTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsTagLayoutBinding bind(@NonNull View rootView) {
    // The only failure path here is a null root. It logs the text "rootView" and returns null; it
    // does not look up a resource name.
    if (rootView == null) {
      Log.e("ViewBinding", "rootView");
      return null;
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    TextView tvNewsTag = (TextView) rootView;

    return new AdapterNewsTagLayoutBinding((TextView) rootView, tvNewsTag);
  }
}
