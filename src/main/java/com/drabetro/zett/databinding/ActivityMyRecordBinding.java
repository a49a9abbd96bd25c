/*
 * Holds the views of the activity_my_record layout: a FrameLayout flDelete, the title include, a
 * rvRecord RecyclerView, a SmartRefreshLayout, a TextView tvDel and a plain View. inflate produces
 * the view tree and calls bind, which searches these six ids in that order. bind builds the holder
 * only if each view is found; otherwise it logs the first absent id and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityMyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvDel;

  /**
   * Declared as View, so bind applies no cast and accepts a widget of any type with this id.
   */
  @NonNull
  public final View view;

  private ActivityMyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDelete, @NonNull IncludeTitleBinding include,
      @NonNull RecyclerView rvRecord, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvDel, @NonNull View view) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.include = include;
    this.rvRecord = rvRecord;
    this.smartRefresh = smartRefresh;
    this.tvDel = tvDel;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent serves only for layout parameters
    // until the addView branch runs.
    View root = inflater.inflate(R.layout.activity_my_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup and breaks on null. If tv_del is missing, fl_delete
    // through smartRefresh were already found, view is never searched, and the log names tv_del.
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      // The include's own children are bound by IncludeTitleBinding, which is stored whole rather
      // than spread into this class's fields.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.rvRecord;
      RecyclerView rvRecord = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildView(id, rootView);
      if (view == null) {
        break missingId;
      }

      return new ActivityMyRecordBinding((LinearLayout) rootView, flDelete, binding_include,
          rvRecord, smartRefresh, tvDel, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
