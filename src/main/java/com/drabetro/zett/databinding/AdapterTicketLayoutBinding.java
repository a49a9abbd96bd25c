/*
 * Binds the adapter_ticket_layout tree, holding six ticket text views and a divider view under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which runs seven nested lookups
 * in a fixed order. The binding is built only if every lookup succeeds; otherwise the first
 * missing view's resource name is logged and the remaining lookups are skipped.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCanUse;

  @NonNull
  public final TextView tvTicketHint;

  @NonNull
  public final TextView tvTicketMoney;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvTicketUse;

  @NonNull
  public final TextView tvTicketValidity;

  /**
   * Typed as plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View viewLine;

  private AdapterTicketLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCanUse, @NonNull TextView tvTicketHint, @NonNull TextView tvTicketMoney,
      @NonNull TextView tvTicketTitle, @NonNull TextView tvTicketUse,
      @NonNull TextView tvTicketValidity, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCanUse = tvCanUse;
    this.tvTicketHint = tvTicketHint;
    this.tvTicketMoney = tvTicketMoney;
    this.tvTicketTitle = tvTicketTitle;
    this.tvTicketUse = tvTicketUse;
    this.tvTicketValidity = tvTicketValidity;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if non-null, provides layout params here without attaching the root; attaching
    // happens only through the addView below when requested.
    View root = inflater.inflate(R.layout.adapter_ticket_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTicketLayoutBinding bind(@NonNull View rootView) {
    // id is set just before every lookup, so when a lookup returns null it holds that view's id;
    // for example, if tvCanUse through tvTicketMoney are found but tvTicketTitle is not, id is
    // R.id.tvTicketTitle.
    int id;
    missingId: {
      id = R.id.tvCanUse;
      TextView tvCanUse = ViewFinder.findChildViewById(R.id.tvCanUse, rootView);
      if (tvCanUse != null) {
        id = R.id.tvTicketHint;
        TextView tvTicketHint = ViewFinder.findChildViewById(R.id.tvTicketHint, rootView);
        if (tvTicketHint != null) {
          id = R.id.tvTicketMoney;
          TextView tvTicketMoney = ViewFinder.findChildViewById(R.id.tvTicketMoney, rootView);
          if (tvTicketMoney != null) {
            id = R.id.tvTicketTitle;
            TextView tvTicketTitle = ViewFinder.findChildViewById(R.id.tvTicketTitle, rootView);
            if (tvTicketTitle != null) {
              id = R.id.tvTicketUse;
              TextView tvTicketUse = ViewFinder.findChildViewById(R.id.tvTicketUse, rootView);
              if (tvTicketUse != null) {
                id = R.id.tvTicketValidity;
                TextView tvTicketValidity = ViewFinder.findChildViewById(R.id.tvTicketValidity, rootView);
                if (tvTicketValidity != null) {
                  // viewLine is the last lookup, so it is logged only when all six text views were
                  // found and only the divider is absent.
                  id = R.id.viewLine;
                  View viewLine = ViewFinder.findChildViewById(R.id.viewLine, rootView);
                  if (viewLine != null) {
                    // The root passed to bind must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new AdapterTicketLayoutBinding((ConstraintLayout) rootView, tvCanUse,
                        tvTicketHint, tvTicketMoney, tvTicketTitle, tvTicketUse, tvTicketValidity,
                        viewLine);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName converts the numeric id into a readable name for the log, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String name = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
