/*
 * Binds the fragment_recommend layout, whose root is a RelativeLayout, to six typed views. inflate
 * builds the tree, attaches it only on request and passes the root to bind. bind looks the ids up
 * one after another and builds the binding only when all six are found. Otherwise it logs the
 * first missing id's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class FragmentRecommendBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to RelativeLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hostListIcon;

  @NonNull
  public final TextView hostListTitle;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final TextView newTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hostListIcon, @NonNull TextView hostListTitle,
      @NonNull LinearLayout indicator, @NonNull ImageView newIcon, @NonNull TextView newTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.hostListIcon = hostListIcon;
    this.hostListTitle = hostListTitle;
    this.indicator = indicator;
    this.newIcon = newIcon;
    this.newTitle = newTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make fitting layout parameters. Attaching is done
    // by the addView below, and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run hostListIcon, hostListTitle, indicator, newIcon, newTitle, view_pager. If both
    // newTitle and view_pager are absent, only newTitle is logged, because the break happens at
    // the first null.
    missingId: {
      id = R.id.hostListIcon;
      ImageView hostListIcon = ViewFinder.findChildViewById(id, rootView);
      if (hostListIcon == null) {
        break missingId;
      }

      id = R.id.hostListTitle;
      TextView hostListTitle = ViewFinder.findChildViewById(id, rootView);
      if (hostListTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewFinder.findChildViewById(id, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.newIcon;
      ImageView newIcon = ViewFinder.findChildViewById(id, rootView);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.newTitle;
      TextView newTitle = ViewFinder.findChildViewById(id, rootView);
      if (newTitle == null) {
        break missingId;
      }

      // Only this id is snake_case, and the field name viewPager is its camel-case form. The
      // earlier ids already match their field names.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after every id was
      // found.
      return new FragmentRecommendBinding((RelativeLayout) rootView, hostListIcon, hostListTitle,
          indicator, newIcon, newTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Returns null instead of throwing, so callers must check the result before touching any
    // field.
    return null;
  }
}
