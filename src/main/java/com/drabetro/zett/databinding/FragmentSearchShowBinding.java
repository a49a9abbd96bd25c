/*
 * Binds the fragment_search_show layout, rooted in a LinearLayout, to its RecyclerView and
 * SmartRefreshLayout. inflate builds the tree, attaches it only on request and passes the root to
 * bind. bind returns a binding only when both ids are found; otherwise it logs the missing id and
 * returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import views.ViewFinder;

import android.util.Log;

public final class FragmentSearchShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentSearchShowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearch, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.rvSearch = rvSearch;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_search_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_search;
      RecyclerView rvSearch = ViewFinder.findChildViewById(id, rootView);
      if (rvSearch == null) {
        break missingId;
      }

      // R.id.smartRefresh is the same constant FragmentSystemMessageBinding uses. rv_search is
      // checked first, so if both are missing only rv_search is logged.
      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewFinder.findChildViewById(id, rootView);
      if (smartRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSearchShowBinding((LinearLayout) rootView, rvSearch, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
