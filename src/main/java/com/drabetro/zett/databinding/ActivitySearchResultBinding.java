/*
 * Holds the root and four child views of the activity_search_result layout so callers can reach
 * them as fields. inflate builds the view tree and passes its root to bind, which looks up each
 * child by id and hands them all to the private constructor. When a lookup comes back null, bind
 * logs that view's resource name and returns null, and both inflate overloads pass that null on.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.zett.R;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

import android.util.Log;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final ViewPager2 vpHolder;

  private ActivitySearchResultBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCancelSearch,
      @NonNull ViewPager2 vpHolder) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tabLayout = tabLayout;
    this.tvCancelSearch = tvCancelSearch;
    this.vpHolder = vpHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException. If bind
    // then fails, the root stays attached while null is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check skips the return and lands on the logging below, with id still naming
    // the view that was not found. For example, if tvCancelSearch is absent, id ends as
    // R.id.tvCancelSearch and vpHolder is never searched.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = (EditText) ViewFinder.findView(R.id.etSearch, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findView(R.id.tabLayout, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCancelSearch;
      TextView tvCancelSearch = (TextView) ViewFinder.findView(R.id.tvCancelSearch, rootView);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.vpHolder;
      ViewPager2 vpHolder = (ViewPager2) ViewFinder.findView(R.id.vpHolder, rootView);
      if (vpHolder == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here rather than being logged.
      return new ActivitySearchResultBinding((LinearLayout) rootView, etSearch, tabLayout,
          tvCancelSearch, vpHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
