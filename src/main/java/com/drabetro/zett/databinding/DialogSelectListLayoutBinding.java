/*
 * Binds the list-selection dialog layout. inflate creates the tree from
 * R.layout.dialog_select_list_layout, and bind finds the RecyclerView, the cancel and title
 * TextViews and the title line view, keeping them and the LinearLayout root in final fields. The
 * constructor is private, so every instance comes out of bind with all four children found. A
 * missing child makes bind log its resource name and return null.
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

public final class DialogSelectListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvShowSelect;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvTitleDialog;

  @NonNull
  public final View viewTitleLine;

  private DialogSelectListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvShowSelect, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvTitleDialog, @NonNull View viewTitleLine) {
    this.rootView = rootView;
    this.rvShowSelect = rvShowSelect;
    this.tvCancelDialog = tvCancelDialog;
    this.tvTitleDialog = tvTitleDialog;
    this.viewTitleLine = viewTitleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always receives the
    // inflated root, not the parent. Passing parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.dialog_select_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookups run in field order and id always holds the one in progress. So a missing
      // rv_show_select is the one reported, even if later views are missing too.
      id = R.id.rv_show_select;
      RecyclerView rvShowSelect = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvShowSelect == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      TextView tvTitleDialog = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitleDialog == null) {
        break missingId;
      }

      id = R.id.view_title_line;
      // No cast here: viewTitleLine is typed as View, so any widget carrying this ID satisfies the
      // lookup.
      View viewTitleLine = ViewFinder.findChildViewById(id, rootView);
      if (viewTitleLine == null) {
        break missingId;
      }

      return new DialogSelectListLayoutBinding((LinearLayout) rootView, rvShowSelect, tvCancelDialog,
          tvTitleDialog, viewTitleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
