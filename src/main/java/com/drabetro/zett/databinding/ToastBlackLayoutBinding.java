/*
 * Binds toast_black_layout, whose only view is a TextView that serves as both the root and
 * toastContent, so bind casts the root instead of searching its children. The inflate overloads
 * create the view detached, add it to parent only when attachToParent is true, and then call bind.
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

public final class ToastBlackLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toastContent;

  private ToastBlackLayoutBinding(@NonNull TextView rootView, @NonNull TextView toastContent) {
    this.rootView = rootView;
    this.toastContent = toastContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  public static ToastBlackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToastBlackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_black_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToastBlackLayoutBinding bind(@NonNull View rootView) {
    // A null view is logged under the ViewBinding tag and yields null.
    if (rootView == null) {
	    Log.e("ViewBinding", "rootView");
	    return null;
    }
    // Both fields end up pointing at this one TextView.
    TextView toastContent = (TextView) rootView;

    return new ToastBlackLayoutBinding((TextView) rootView, toastContent);
  }
}
