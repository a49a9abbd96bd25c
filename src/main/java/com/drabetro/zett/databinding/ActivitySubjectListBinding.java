/*
 * Binds the activity_subject_list layout, whose LinearLayout root holds an included title section,
 * a RecyclerView and a SmartRefreshLayout. Both inflate overloads build the tree and defer to
 * bind, which looks up each child by id, wraps the included one in IncludeTitleBinding, and passes
 * everything to the private constructor. The first lookup that comes back null makes bind log that
 * id's name and return null.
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

public final class ActivitySubjectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view under R.id.include; the title's own children are
   * reached through it.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView recyclerSubject;

  @NonNull
  public final SmartRefreshLayout swipeContainer;

  private ActivitySubjectListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView recyclerSubject,
      @NonNull SmartRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerSubject = recyclerSubject;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySubjectListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include;
      // Only IncludeTitleBinding.bind uses this view, so it is not cast. If it is null,
      // recyclerSubject and swipeContainer are never looked up.
      View include = ViewFinder.findView(R.id.include, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      // Searched second, so a missing recyclerSubject is reported only when the include was found.
      id = R.id.recyclerSubject;
      RecyclerView recyclerSubject = (RecyclerView) ViewFinder.findView(R.id.recyclerSubject, rootView);
      if (recyclerSubject == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SmartRefreshLayout swipeContainer = (SmartRefreshLayout) ViewFinder.findView(R.id.swipeContainer, rootView);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup passed; a root of another type throws
      // ClassCastException.
      return new ActivitySubjectListBinding((LinearLayout) rootView, binding_include,
          recyclerSubject, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
