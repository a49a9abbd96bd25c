/*
 * Binds adapter_search_history_layout, whose ConstraintLayout root holds a single TextView. With
 * only one child, bind tests that single lookup directly instead of using a labeled block.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class AdapterSearchHistoryLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvSearch;

  private AdapterSearchHistoryLayoutBinding(ConstraintLayout rootView,
      TextView tvSearch) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterSearchHistoryLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterSearchHistoryLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, the root is added to parent below,
    // which then must not be null.
    View root = inflater.inflate(R.layout.adapter_search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterSearchHistoryLayoutBinding bind(View rootView) {
    // With one lookup, the error path can only ever report tv_search.
    int id = R.id.tv_search;
    TextView tvSearch = (TextView) ViewFinder.findChildViewById(id, rootView);
    if (tvSearch != null) {
      // Casting the root requires the layout's top view to be a ConstraintLayout.
      return new AdapterSearchHistoryLayoutBinding((ConstraintLayout) rootView, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Callers receive null when tv_search is absent and must check for it.
    return null;
  }
}
