/*
 * Binds the fragment_recommend_newest layout, rooted in a LinearLayout, to ten typed views: four
 * RelativeLayouts, two RecyclerViews, a SmartRefreshLayout, two TextViews and a plain View.
 * inflate builds the tree, attaches it only on request and hands the root to bind. bind looks the
 * ids up in alphabetical order and calls the private constructor only when all ten are found.
 * Otherwise it logs the resource name of the first missing id and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import views.ViewFinder;

import android.util.Log;

/**
 * The constructor is private and called only from bind, so every instance holds ten non-null views
 * plus the root.
 */
public final class FragmentRecommendNewestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutStreamAll;

  @NonNull
  public final RelativeLayout layoutStreamTitle;

  @NonNull
  public final RelativeLayout layoutSubjectAll;

  @NonNull
  public final RelativeLayout layoutSubjectTitle;

  @NonNull
  public final RecyclerView recyclerStream;

  @NonNull
  public final RecyclerView recyclerSubject;

  @NonNull
  public final SmartRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvStreamAll;

  @NonNull
  public final TextView tvSubjectAll;

  @NonNull
  public final View viewTitle;

  /**
   * Parameter order must match the argument order in bind exactly. Four RelativeLayouts and two
   * RecyclerViews sit next to each other, so a swapped pair would compile yet bind the wrong view.
   */
  private FragmentRecommendNewestBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutStreamAll, @NonNull RelativeLayout layoutStreamTitle,
      @NonNull RelativeLayout layoutSubjectAll, @NonNull RelativeLayout layoutSubjectTitle,
      @NonNull RecyclerView recyclerStream, @NonNull RecyclerView recyclerSubject,
      @NonNull SmartRefreshLayout swipeContainer, @NonNull TextView tvStreamAll,
      @NonNull TextView tvSubjectAll, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.layoutStreamAll = layoutStreamAll;
    this.layoutStreamTitle = layoutStreamTitle;
    this.layoutSubjectAll = layoutSubjectAll;
    this.layoutSubjectTitle = layoutSubjectTitle;
    this.recyclerStream = recyclerStream;
    this.recyclerSubject = recyclerSubject;
    this.swipeContainer = swipeContainer;
    this.tvStreamAll = tvStreamAll;
    this.tvSubjectAll = tvSubjectAll;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters that fit it, and false keeps the returned
    // view the layout's own root. The addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_recommend_newest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendNewestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is layout_stream_all, layout_stream_title, layout_subject_all, layout_subject_title,
    // then the recyclers, swipe_container, the text views and view_title. A missing
    // recycler_stream ends the lookups before recycler_subject is tried.
    missingId: {
      id = R.id.layout_stream_all;
      RelativeLayout layoutStreamAll = ViewFinder.findChildViewById(id, rootView);
      if (layoutStreamAll == null) {
        break missingId;
      }

      id = R.id.layout_stream_title;
      RelativeLayout layoutStreamTitle = ViewFinder.findChildViewById(id, rootView);
      if (layoutStreamTitle == null) {
        break missingId;
      }

      id = R.id.layout_subject_all;
      RelativeLayout layoutSubjectAll = ViewFinder.findChildViewById(id, rootView);
      if (layoutSubjectAll == null) {
        break missingId;
      }

      id = R.id.layout_subject_title;
      RelativeLayout layoutSubjectTitle = ViewFinder.findChildViewById(id, rootView);
      if (layoutSubjectTitle == null) {
        break missingId;
      }

      id = R.id.recycler_stream;
      RecyclerView recyclerStream = ViewFinder.findChildViewById(id, rootView);
      if (recyclerStream == null) {
        break missingId;
      }

      id = R.id.recycler_subject;
      RecyclerView recyclerSubject = ViewFinder.findChildViewById(id, rootView);
      if (recyclerSubject == null) {
        break missingId;
      }

      // The same R.id.swipe_container constant is used by FragmentRecommendHotlistBinding, and
      // each bind passes its own rootView to the lookup.
      id = R.id.swipe_container;
      SmartRefreshLayout swipeContainer = ViewFinder.findChildViewById(id, rootView);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_stream_all;
      TextView tvStreamAll = ViewFinder.findChildViewById(id, rootView);
      if (tvStreamAll == null) {
        break missingId;
      }

      id = R.id.tv_subject_all;
      TextView tvSubjectAll = ViewFinder.findChildViewById(id, rootView);
      if (tvSubjectAll == null) {
        break missingId;
      }

      // Looked up as plain View, so the field offers only View methods without a further cast.
      id = R.id.view_title;
      View viewTitle = ViewFinder.findChildViewById(id, rootView);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException here
      // even after all ten lookups succeeded.
      return new FragmentRecommendNewestBinding((LinearLayout) rootView, layoutStreamAll,
          layoutStreamTitle, layoutSubjectAll, layoutSubjectTitle, recyclerStream, recyclerSubject,
          swipeContainer, tvStreamAll, tvSubjectAll, viewTitle);
    }
    // Reached only by a break, with id holding the first missing id. Its full resource name is
    // logged under the tag ViewBinding and null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
