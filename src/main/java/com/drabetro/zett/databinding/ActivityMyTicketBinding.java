/*
 * Binds the activity_my_ticket layout, a LinearLayout root holding the title include and the
 * rvTicket list. inflate creates the view tree, and bind looks up the include first, then the
 * list, returning a holder only when both are present.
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

public final class ActivityMyTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView rvTicket;

  private ActivityMyTicketBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView rvTicket) {
    this.rootView = rootView;
    this.include = include;
    this.rvTicket = rvTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads converge here, so inflating a new tree and binding an existing root
    // go through the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityMyTicketBinding bind(@NonNull View rootView) {
    int id;
    // A missing include breaks out before rvTicket is searched, leaving id on the include; only a
    // missing rvTicket logs the list's id.
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.rvTicket;
      RecyclerView rvTicket = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvTicket == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here rather
      // than logging.
      return new ActivityMyTicketBinding((LinearLayout) rootView, binding_include, rvTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
