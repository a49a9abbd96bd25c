/*
 * Binds a list-item layout that shows an area name and its value in two TextViews under a
 * ConstraintLayout root. inflate creates the item view, optionally attaching it, and passes the
 * root to bind. bind finds both texts in order and returns the binding, or logs the first missing
 * one's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterAreaLayoutBinding implements ViewBinding {
  /**
   * Item root returned by getRoot. bind casts the given view to ConstraintLayout, so the layout
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Name text, found before the value text, so it is the one reported when both are missing.
   */
  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvAreaValue;

  private AdapterAreaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAreaName, @NonNull TextView tvAreaValue) {
    this.rootView = rootView;
    this.tvAreaName = tvAreaName;
    this.tvAreaValue = tvAreaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that the item's own root comes back. Inside an
    // adapter, callers usually pass the parent with attachToParent false, so the parent's layout
    // params apply while attaching is left to the list.
    View root = inflater.inflate(R.layout.adapter_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAreaLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the text view id that failed. If
    // tv_area_name is missing, tv_area_value is not searched.
    missingId: {
      id = R.id.tv_area_name;
      TextView tvAreaName = ViewFinder.findChildViewById(R.id.tv_area_name, rootView);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_area_value;
      TextView tvAreaValue = ViewFinder.findChildViewById(R.id.tv_area_value, rootView);
      if (tvAreaValue == null) {
        break missingId;
      }

      return new AdapterAreaLayoutBinding((ConstraintLayout) rootView, tvAreaName, tvAreaValue);
    }
    // The failed id is converted to its package:id/entry name for the error log. This throws
    // Resources.NotFoundException for an id not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
