/*
 * Gives typed references to the views of the activity_search layout, rooted at a LinearLayout,
 * with no included section. inflate builds the layout and calls bind, which looks up 6 required
 * children in a fixed order and returns an instance only when each is non-null. On the first null
 * it logs that id's resource name and returns null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHistory;

  /**
   * Typed as EditText, so bind's cast requires an EditText or subclass under this id.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelHistory;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvSearchText;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHistory, @NonNull EditText etSearch,
      @NonNull ImageView ivDelHistory, @NonNull RecyclerView rvSearchHistory,
      @NonNull TextView tvCancelSearch, @NonNull TextView tvSearchText) {
    this.rootView = rootView;
    this.clHistory = clHistory;
    this.etSearch = etSearch;
    this.ivDelHistory = ivDelHistory;
    this.rvSearchHistory = rvSearchHistory;
    this.tvCancelSearch = tvCancelSearch;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is bound; addView attaches it when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Order is clHistory, etSearch, ivDelHistory, rvSearchHistory, tvCancelSearch, tvSearchText.
    // For example, with only ivDelHistory and tvSearchText absent, the block exits at the third
    // lookup with id equal to R.id.ivDelHistory.
    missingId: {
      id = R.id.clHistory;
      ConstraintLayout clHistory = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // Cast before the null check, so a view of another class here throws ClassCastException
      // instead of being logged.
      EditText etSearch = (EditText) ViewFinder.findChildView(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivDelHistory;
      ImageView ivDelHistory = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivDelHistory == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tvCancelSearch;
      TextView tvCancelSearch = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchText;
      TextView tvSearchText = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvSearchText == null) {
        break missingId;
      }

      // tvCancelSearch and tvSearchText are both TextView and passed by position, so their order
      // must match the constructor's parameters or the fields swap silently.
      return new ActivitySearchBinding((LinearLayout) rootView, clHistory, etSearch, ivDelHistory,
          rvSearchHistory, tvCancelSearch, tvSearchText);
    }
    // Reached only by a break. getResourceName yields a name in the form package:id/entry for the
    // log, and null goes back to the callers of bind and inflate.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
