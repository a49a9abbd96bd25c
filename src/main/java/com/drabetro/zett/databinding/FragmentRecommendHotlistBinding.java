/*
 * Binds the fragment_recommend_hotlist layout to its RecyclerView and SmartRefreshLayout. inflate
 * builds the tree from the layout resource, attaches it only on request, and passes the root to
 * bind. bind returns a binding only when both ids are found; otherwise it logs the missing id and
 * returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import views.ViewFinder;

import android.util.Log;

public final class FragmentRecommendHotlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerHotlist;

  @NonNull
  public final SmartRefreshLayout swipeContainer;

  private FragmentRecommendHotlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerHotlist, @NonNull SmartRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.recyclerHotlist = recyclerHotlist;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendHotlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendHotlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root comes back. When attaching is
    // requested, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_recommend_hotlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendHotlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // recycler_hotlist is looked up first, so if both views are missing the log names only
    // recycler_hotlist.
    missingId: {
      id = R.id.recycler_hotlist;
      RecyclerView recyclerHotlist = ViewFinder.findChildViewById(id, rootView);
      if (recyclerHotlist == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SmartRefreshLayout swipeContainer = ViewFinder.findChildViewById(id, rootView);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even though both views were found.
      return new FragmentRecommendHotlistBinding((RelativeLayout) rootView, recyclerHotlist,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
