/*
 * Binds the fragment_system_message layout, rooted in a LinearLayout, to its RecyclerView and
 * SmartRefreshLayout. inflate builds the tree, attaches it only on request and passes the root to
 * bind. bind builds the binding only when both ids are found, and otherwise logs the first missing
 * id's resource name and returns null.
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

public final class FragmentSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSystemMessage;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSystemMessage, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.rvSystemMessage = rvSystemMessage;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root. The addView below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // rv_system_message is looked up before smartRefresh, so when both are absent only
    // rv_system_message is logged.
    missingId: {
      id = R.id.rv_system_message;
      RecyclerView rvSystemMessage = ViewFinder.findChildViewById(id, rootView);
      if (rvSystemMessage == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewFinder.findChildViewById(id, rootView);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentSystemMessageBinding((LinearLayout) rootView, rvSystemMessage,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Callers get null rather than an exception and must check before using any field.
    return null;
  }
}
