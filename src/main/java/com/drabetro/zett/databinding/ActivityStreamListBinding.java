/*
 * Binds the activity_stream_list layout: a LinearLayout root holding an included title section, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and passes the root to bind,
 * which finds each child by id and builds the binding through the private constructor. The
 * included section is wrapped in its own IncludeTitleBinding. If a lookup returns null, bind logs
 * the missing id and returns null.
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

public final class ActivityStreamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.include.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView recyclerStream;

  @NonNull
  public final SmartRefreshLayout swipeContainer;

  private ActivityStreamListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView recyclerStream,
      @NonNull SmartRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerStream = recyclerStream;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityStreamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStreamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stream_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStreamListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include;
      // Kept as a plain View because only IncludeTitleBinding.bind reads it. A missing include
      // stops binding before the list is searched.
      View include = ViewFinder.findView(R.id.include, rootView);
      if (include == null) {
        break missingId;
      }
      // Whatever IncludeTitleBinding.bind returns is stored directly in the include field.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.recyclerStream;
      RecyclerView recyclerStream = (RecyclerView) ViewFinder.findView(R.id.recyclerStream, rootView);
      if (recyclerStream == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SmartRefreshLayout swipeContainer = (SmartRefreshLayout) ViewFinder.findView(R.id.swipeContainer, rootView);
      if (swipeContainer == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all three lookups succeed, so a different root type throws
      // ClassCastException instead of being logged.
      return new ActivityStreamListBinding((LinearLayout) rootView, binding_include, recyclerStream,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
