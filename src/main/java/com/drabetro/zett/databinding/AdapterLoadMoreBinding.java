/*
 * Binds the views of R.layout.adapter_load_more, whose root is a FrameLayout, to eight final
 * fields: three FrameLayouts, a LinearLayout, a ProgressBar and three TextViews. Both inflate
 * overloads inflate the layout and hand the root to bind. bind finds each child by ID in a fixed
 * order and constructs the binding only if all eight exist. Otherwise it logs the first missing
 * ID's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterLoadMoreBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; unlike the other fields it is not looked up but cast from the
   * view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadMoreLoadCompleteView;

  @NonNull
  public final FrameLayout loadMoreLoadEndView;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final LinearLayout loadMoreLoadingView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView tvLoadMoreEnd;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Private; bind supplies every view non-null. The three FrameLayout and three TextView
   * parameters are positional, so a swap compiles but misbinds.
   */
  private AdapterLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreLoadCompleteView, @NonNull FrameLayout loadMoreLoadEndView,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull TextView tvLoadMoreEnd, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.tvLoadMoreEnd = tvLoadMoreEnd;
    this.tvPrompt = tvPrompt;
  }

  /**
   * Overrides ViewBinding.getRoot with a FrameLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdapterLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so that addView below does the
    // attaching; that step requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break from this block leaves it naming the missing
    // view. For example, a missing loading_progress stops the search before loading_text,
    // tv_load_more_end and tv_prompt are checked.
    missingId: {
      id = R.id.load_more_load_complete_view;
      FrameLayout loadMoreLoadCompleteView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      FrameLayout loadMoreLoadEndView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tv_load_more_end;
      TextView tvLoadMoreEnd = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvLoadMoreEnd == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPrompt == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast throws ClassCastException if rootView is
      // not a FrameLayout.
      return new AdapterLoadMoreBinding((FrameLayout) rootView, loadMoreLoadCompleteView,
          loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, loadingProgress,
          loadingText, tvLoadMoreEnd, tvPrompt);
    }
    // The resource name of the failed ID is logged under the tag ViewBinding; nothing is thrown,
    // and the method returns null.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
