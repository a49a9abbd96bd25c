/*
 * Binds adapter_show_select_layout, a LinearLayout root holding one TextView. Because there is a
 * single child, bind checks that lookup directly and returns null after logging when it is
 * missing.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class AdapterShowSelectLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvSelectContent;

  private AdapterShowSelectLayoutBinding(LinearLayout rootView,
      TextView tvSelectContent) {
    this.rootView = rootView;
    this.tvSelectContent = tvSelectContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterShowSelectLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterShowSelectLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. The addView below attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_show_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterShowSelectLayoutBinding bind(View rootView) {
    // With one lookup, the error path can only name tv_select_content.
    int id = R.id.tv_select_content;
    TextView tvSelectContent = (TextView) ViewFinder.findChildViewById(id, rootView);
    if (tvSelectContent != null) {
      // The root is cast to LinearLayout, so the layout's top view must be of that type.
      return new AdapterShowSelectLayoutBinding((LinearLayout) rootView, tvSelectContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Null tells the caller that tv_select_content was not found.
    return null;
  }
}
