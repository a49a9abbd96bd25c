/*
 * Binds a layout whose top element is itself a RecyclerView, exposing it both as the root and as
 * rvFunc. inflate creates that view and passes it to bind. Because the root is the only view, bind
 * does no id lookup; it only casts the root.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import android.util.Log;

public final class AdapterBannerFuncLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final RecyclerView rvFunc;

  private AdapterBannerFuncLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFunc) {
    this.rootView = rootView;
    this.rvFunc = rvFunc;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBannerFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBannerFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_banner_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBannerFuncLayoutBinding bind(@NonNull View rootView) {
    // A null root is logged under the ViewBinding tag and yields null instead of reaching the
    // casts below. The log text is just the word rootView, not a resource name.
    if (rootView == null) {
      Log.e("ViewBinding", "rootView");
      return null;
    }
    // Throws ClassCastException if the layout's top element is not a RecyclerView.
    RecyclerView rvFunc = (RecyclerView) rootView;

    return new AdapterBannerFuncLayoutBinding((RecyclerView) rootView, rvFunc);
  }
}
