/*
 * Binds status_layout_page, whose root view is itself a StatusLayout, so no child lookups are
 * needed and rootView and statusLayout are the same object. inflate creates the root detached,
 * adds it to parent only when attachToParent is true, and then calls bind.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.StatusLayout;

import android.util.Log;

public final class StatusLayoutPageBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final StatusLayout statusLayout;

  private StatusLayoutPageBinding(@NonNull StatusLayout rootView,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  public static StatusLayoutPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatusLayoutPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_layout_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatusLayoutPageBinding bind(@NonNull View rootView) {
    // A null view is logged and answered with null rather than a binding.
    if (rootView == null) {
	    Log.e("ViewBinding", "rootView");
	    return null;
    }
    // Because the root is cast directly, a layout whose root is not a StatusLayout fails here with
    // ClassCastException.
    StatusLayout statusLayout = (StatusLayout) rootView;

    return new StatusLayoutPageBinding((StatusLayout) rootView, statusLayout);
  }
}
