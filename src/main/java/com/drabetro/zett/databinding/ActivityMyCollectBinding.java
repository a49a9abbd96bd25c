/*
 * Holds the views of the activity_my_collect layout: a FrameLayout flDelete, the title include, a
 * RecyclerView, a SmartRefreshLayout, a TextView tvDel and a plain View. inflate creates the view
 * tree and defers to bind. bind looks up six children by id in a fixed order and either builds the
 * holder or logs the first missing id and returns null.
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

public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView rvCollect;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvDel;

  /**
   * Typed only as View, so bind applies no cast when it finds this view and accepts any widget
   * with that id.
   */
  @NonNull
  public final View view;

  private ActivityMyCollectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDelete, @NonNull IncludeTitleBinding include,
      @NonNull RecyclerView rvCollect, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvDel, @NonNull View view) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.include = include;
    this.rvCollect = rvCollect;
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
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. The addView below is the only attachment, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fl_delete, include, rvCollect, smartRefresh, tv_del, view. The
    // first null result breaks out with id still set to that id, so later views are never
    // searched.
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
      // The include view is wrapped in its own IncludeTitleBinding, so the title's children are
      // reached through the include field rather than directly from this root.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.rvCollect;
      RecyclerView rvCollect = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvCollect == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // If a different widget type carries this id, the cast throws ClassCastException; only a
      // missing view leads to the log.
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

      return new ActivityMyCollectBinding((LinearLayout) rootView, flDelete, binding_include,
          rvCollect, smartRefresh, tvDel, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
