/*
 * Binds adapter_subject_detail_layout, a LinearLayout root holding two TextViews, a RecyclerView
 * and a plain View, into final fields. inflate inflates the layout and forwards its root to bind,
 * which finds the four children by id in declaration order. If all four are found, bind builds the
 * binding. If any one is missing, it logs that id's resource name and returns null, so callers
 * must check the result.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class AdapterSubjectDetailLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView subjectDatailItemMore;

  /**
   * This class only stores the RecyclerView; no adapter or layout manager is set on it here.
   */
  public final RecyclerView subjectDatailItemRecycler;

  public final TextView subjectDatailItemTitle;

  /**
   * Plain View, so bind checks only that it exists and applies no cast.
   */
  public final View viewLine;

  private AdapterSubjectDetailLayoutBinding(LinearLayout rootView,
      TextView subjectDatailItemMore, RecyclerView subjectDatailItemRecycler,
      TextView subjectDatailItemTitle, View viewLine) {
    this.rootView = rootView;
    this.subjectDatailItemMore = subjectDatailItemMore;
    this.subjectDatailItemRecycler = subjectDatailItemRecycler;
    this.subjectDatailItemTitle = subjectDatailItemTitle;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterSubjectDetailLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterSubjectDetailLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below does the attaching, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_subject_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterSubjectDetailLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if subject_datail_item_more and the recycler are found but
    // subject_datail_item_title is not, the third lookup breaks out and view_line is never looked
    // up.
    missingId: {
      id = R.id.subject_datail_item_more;
      TextView subjectDatailItemMore = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (subjectDatailItemMore == null) {
        break missingId;
      }

      id = R.id.subject_datail_item_recycler;
      RecyclerView subjectDatailItemRecycler = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (subjectDatailItemRecycler == null) {
        break missingId;
      }

      id = R.id.subject_datail_item_title;
      TextView subjectDatailItemTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (subjectDatailItemTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewFinder.findChildViewById(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top view, or it throws ClassCastException.
      return new AdapterSubjectDetailLayoutBinding((LinearLayout) rootView, subjectDatailItemMore,
          subjectDatailItemRecycler, subjectDatailItemTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Null means a required child is absent; callers must check before reading any field.
    return null;
  }
}
