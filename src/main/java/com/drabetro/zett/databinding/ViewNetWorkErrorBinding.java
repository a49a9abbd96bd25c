/*
 * Inflates view_net_work_error and binds its RelativeLayout root to three required TextViews. Both
 * inflate overloads create the root detached, optionally add it to parent, and then call bind.
 * bind looks the three views up in a fixed order and, as soon as one is missing, logs its resource
 * name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class ViewNetWorkErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView netWorkErrorContent;

  @NonNull
  public final TextView netWorkErrorRefersh;

  @NonNull
  public final TextView netWorkErrorTitle;

  private ViewNetWorkErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView netWorkErrorContent, @NonNull TextView netWorkErrorRefersh,
      @NonNull TextView netWorkErrorTitle) {
    this.rootView = rootView;
    this.netWorkErrorContent = netWorkErrorContent;
    this.netWorkErrorRefersh = netWorkErrorRefersh;
    this.netWorkErrorTitle = netWorkErrorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form with no parent and no attach, so the root gets no layout params from a parent.
   */
  public static ViewNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_net_work_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNetWorkErrorBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view is reported: if both the content and title views are absent, id
    // still holds R.id.net_work_error_content at the break, and the title lookup never runs.
    missingId: {
      id = R.id.net_work_error_content;
      TextView netWorkErrorContent = ViewFinder.findView(R.id.net_work_error_content, rootView);
      if (netWorkErrorContent == null) {
        break missingId;
      }

      id = R.id.net_work_error_refersh;
      TextView netWorkErrorRefersh = ViewFinder.findView(R.id.net_work_error_refersh, rootView);
      if (netWorkErrorRefersh == null) {
        break missingId;
      }

      id = R.id.net_work_error_title;
      TextView netWorkErrorTitle = ViewFinder.findView(R.id.net_work_error_title, rootView);
      if (netWorkErrorTitle == null) {
        break missingId;
      }

      // All three TextViews are non-null here; the cast expects the layout's root to be a
      // RelativeLayout.
      return new ViewNetWorkErrorBinding((RelativeLayout) rootView, netWorkErrorContent,
          netWorkErrorRefersh, netWorkErrorTitle);
    }
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
