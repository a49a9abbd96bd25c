/*
 * Binds the multiple-list dialog layout, holding its RecyclerView and title TextView with the
 * LinearLayout root. inflate builds the tree from R.layout.dialog_stream_multiple_list and passes
 * the root to bind. bind checks the RecyclerView first and the title second. The first one absent
 * is logged by resource name, and bind returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import android.util.Log;

import views.ViewFinder;

public final class DialogStreamMultipleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerDialogMultipleList;

  @NonNull
  public final TextView tvDialogMultipleTitle;

  private DialogStreamMultipleListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerDialogMultipleList,
      @NonNull TextView tvDialogMultipleTitle) {
    this.rootView = rootView;
    this.recyclerDialogMultipleList = recyclerDialogMultipleList;
    this.tvDialogMultipleTitle = tvDialogMultipleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreamMultipleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreamMultipleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root use the parent's layout params, while inflate
    // returns the root itself, which bind needs. addView attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_stream_multiple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreamMultipleListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id tracks the lookup in progress, so if both views are absent only
      // recycler_dialog_multiple_list is reported.
      id = R.id.recycler_dialog_multiple_list;
      RecyclerView recyclerDialogMultipleList =
          (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerDialogMultipleList == null) {
        break missingId;
      }

      id = R.id.tv_dialog_multiple_title;
      TextView tvDialogMultipleTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDialogMultipleTitle == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new DialogStreamMultipleListBinding((LinearLayout) rootView,
          recyclerDialogMultipleList, tvDialogMultipleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
