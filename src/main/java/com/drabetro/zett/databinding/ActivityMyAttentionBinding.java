/*
 * Builds a typed holder for the activity_my_attention layout. inflate turns the layout into views
 * and hands the root to bind, which finds the title include and the rvAttention list beneath it
 * and stores them in final fields. Both inflate overloads end in bind, and bind can also be called
 * directly on a root that is already inflated.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityMyAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView rvAttention;

  private ActivityMyAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView rvAttention) {
    this.rootView = rootView;
    this.include = include;
    this.rvAttention = rvAttention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root. When a parent is given, it is
    // used only to build layout parameters, and the only attachment is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_my_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAttentionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this labeled block leaves id naming the
    // first view that was not found. For example, a missing rvAttention skips the constructor and
    // logs that id's resource name.
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.rvAttention;
      RecyclerView rvAttention = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvAttention == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than taking the logging path.
      return new ActivityMyAttentionBinding((LinearLayout) rootView, binding_include, rvAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
