/*
 * Wraps the activity_my_comment layout in a holder with the title include, the rvComment list and
 * a SmartRefreshLayout. inflate builds the view tree and passes the root to bind. bind resolves
 * the three children in order and returns the holder, or logs the first missing id and returns
 * null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityMyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView rvComment,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.include = include;
    this.rvComment = rvComment;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters here; attaching is left to the
    // addView branch.
    View root = inflater.inflate(R.layout.activity_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommentBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is overwritten before every lookup. For example, if include and rvComment
    // are found but smartRefresh is not, the log names smartRefresh's resource.
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.rvComment;
      RecyclerView rvComment = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (smartRefresh == null) {
        break missingId;
      }

      return new ActivityMyCommentBinding((LinearLayout) rootView, binding_include, rvComment,
          smartRefresh);
    }
    // getResourceName turns the numeric id into its package:type/name form for the log. It throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
