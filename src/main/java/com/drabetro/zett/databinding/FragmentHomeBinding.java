/*
 * Binds the fragment_home layout, whose LinearLayout root holds a search bar, a header, a
 * MagicIndicator, a ViewPager2 and further image and text views. inflate creates the tree
 * unattached, adds it to the parent when asked, and hands the root to bind. bind resolves eleven
 * required children one after another. It builds the holder only when every lookup succeeds;
 * otherwise it logs and returns null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ViewPager2 homeViewPager2;

  @NonNull
  public final ImageView ivPyc;

  @NonNull
  public final ImageView ivSearchLogo;

  @NonNull
  public final ImageView ivSearchTag;

  @NonNull
  public final ImageView ivTranslate;

  /**
   * Typed as RelativeLayout. bind casts the found view to this type, so the layout element must be
   * a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llHomeHeader;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final LinearLayout viewNav;

  @NonNull
  public final View viewSearchLine;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ViewPager2 homeViewPager2,
      @NonNull ImageView ivPyc, @NonNull ImageView ivSearchLogo, @NonNull ImageView ivSearchTag,
      @NonNull ImageView ivTranslate, @NonNull RelativeLayout llHomeHeader,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvSearch,
      @NonNull LinearLayout viewNav, @NonNull View viewSearchLine) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.homeViewPager2 = homeViewPager2;
    this.ivPyc = ivPyc;
    this.ivSearchLogo = ivSearchLogo;
    this.ivSearchTag = ivSearchTag;
    this.ivTranslate = ivTranslate;
    this.llHomeHeader = llHomeHeader;
    this.magicIndicator = magicIndicator;
    this.tvSearch = tvSearch;
    this.viewNav = viewNav;
    this.viewSearchLine = viewSearchLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the returned view and lets the parent contribute only
    // LayoutParams. Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so when a break happens, id identifies the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.home_view_pager2;
      ViewPager2 homeViewPager2 = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (homeViewPager2 == null) {
        break missingId;
      }

      // Example: if cl_search and home_view_pager2 are found but iv_pyc is not, id stays at
      // R.id.iv_pyc and the break skips the constructor. The log then names iv_pyc, and the eight
      // later ids are never looked up.
      id = R.id.iv_pyc;
      ImageView ivPyc = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPyc == null) {
        break missingId;
      }

      id = R.id.iv_search_logo;
      ImageView ivSearchLogo = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSearchLogo == null) {
        break missingId;
      }

      id = R.id.iv_search_tag;
      ImageView ivSearchTag = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSearchTag == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ll_home_header;
      RelativeLayout llHomeHeader = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (llHomeHeader == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) ViewFinder.findChildViewById(id, rootView);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_nav;
      LinearLayout viewNav = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (viewNav == null) {
        break missingId;
      }

      id = R.id.view_search_line;
      View viewSearchLine = ViewFinder.findChildViewById(id, rootView);
      if (viewSearchLine == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, clSearch, homeViewPager2, ivPyc,
          ivSearchLogo, ivSearchTag, ivTranslate, llHomeHeader, magicIndicator, tvSearch, viewNav,
          viewSearchLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the log. The null
    // return means callers must check the binding before using it.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
