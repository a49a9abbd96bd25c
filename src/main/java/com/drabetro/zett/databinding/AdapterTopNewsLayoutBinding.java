/*
 * Binds the adapter_top_news_layout tree, exposing its single news title text view under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which either wraps the found
 * title view or logs the missing id's resource name.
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

public final class AdapterTopNewsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNewsTitle;

  private AdapterTopNewsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTopNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTopNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent supply layout params only; attaching happens separately
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_top_news_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTopNewsLayoutBinding bind(@NonNull View rootView) {
    // With only one required child, no id tracker or labeled block is needed, and the failure path
    // below can name R.id.tvNewsTitle directly.
    TextView tvNewsTitle = ViewFinder.findChildViewById(R.id.tvNewsTitle, rootView);
    if (tvNewsTitle != null) {
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new AdapterTopNewsLayoutBinding((ConstraintLayout) rootView, tvNewsTitle);
    }
    // Reached only when tvNewsTitle was not found; the integer id is converted into its resource
    // name for the log.
    String name = rootView.getResources().getResourceName(R.id.tvNewsTitle);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
