/*
 * Inflates the area dialog layout, whose root is a LinearLayout, and binds its search field, close
 * icon, area list and title as public fields. Both inflate overloads route into bind. bind
 * requires all four children; if any is absent, it logs that id's resource name under the
 * "ViewBinding" tag and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogAreaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Private, so the only way to get an instance is bind, which passes views it has already checked
   * non-null.
   */
  private DialogAreaLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvArea, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.rvArea = rvArea;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout parameters. A true
    // attachToParent with a null parent throws a NullPointerException on addView.
    View root = inflater.inflate(R.layout.dialog_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAreaLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // The checks run through et_search, iv_close, rv_area and tv_title_dialog in that order. A
    // layout missing rv_area logs rv_area and returns null, even though the first two were found,
    // and tv_title_dialog is never looked up.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) ViewFinder.findChildView(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_area;
      RecyclerView rvArea = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvArea == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      TextView tvTitleDialog = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new DialogAreaLayoutBinding((LinearLayout) rootView, etSearch, ivClose, rvArea,
          tvTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
