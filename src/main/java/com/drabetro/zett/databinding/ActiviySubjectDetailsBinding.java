/*
 * Binds the subject-details layout to typed fields: the collapsing app bar and toolbar, the header
 * images, the description texts, a MagicIndicator tab strip, two RecyclerViews, a network error
 * view and a divider line. inflate builds the tree and passes its root to bind. bind looks up each
 * required child in a fixed order. The root itself doubles as parentView, so that field needs no
 * lookup. A single missing child makes bind log that child's resource name and return null, so no
 * partial binding exists.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.NetWorkErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActiviySubjectDetailsBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot. bind casts the given view to
   * CoordinatorLayout, so the layout root must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Material app bar that hosts the collapsing toolbar. Like every field here, it is required: the
   * binding only exists if it was found.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final TextView descAllText;

  @NonNull
  public final TextView descMoreText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView imageviewShadow;

  @NonNull
  public final ImageView imageviewTop;

  @NonNull
  public final ImageView imgSubjectDetailShare;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as ImageView, so the layout's magic_divider_image must be an ImageView or a subclass of
   * it.
   */
  @NonNull
  public final ImageView magicDividerImage;

  @NonNull
  public final TextView nameAppBar;

  /**
   * The app's own NetWorkErrorView class. The view with id net_work_error_view must be that type
   * for the typed lookup to fit.
   */
  @NonNull
  public final NetWorkErrorView netWorkErrorView;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewHor;

  /**
   * Typed as the MagicIndicator tab strip from the magicindicator library, although it is named
   * tabLayout.
   */
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final RelativeLayout topTitleLayout;

  /**
   * Declared as a plain View, so any view class with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ActiviySubjectDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout centerLayout,
      @NonNull TextView descAllText, @NonNull TextView descMoreText, @NonNull TextView descText,
      @NonNull ImageView imageviewShadow, @NonNull ImageView imageviewTop,
      @NonNull ImageView imgSubjectDetailShare, @NonNull ImageView ivBack,
      @NonNull ImageView magicDividerImage, @NonNull TextView nameAppBar,
      @NonNull NetWorkErrorView netWorkErrorView, @NonNull CoordinatorLayout parentView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewHor,
      @NonNull MagicIndicator tabLayout, @NonNull TextView titleContent, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull RelativeLayout topTitleLayout,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.centerLayout = centerLayout;
    this.descAllText = descAllText;
    this.descMoreText = descMoreText;
    this.descText = descText;
    this.imageviewShadow = imageviewShadow;
    this.imageviewTop = imageviewTop;
    this.imgSubjectDetailShare = imgSubjectDetailShare;
    this.ivBack = ivBack;
    this.magicDividerImage = magicDividerImage;
    this.nameAppBar = nameAppBar;
    this.netWorkErrorView = netWorkErrorView;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.recyclerViewHor = recyclerViewHor;
    this.tabLayout = tabLayout;
    this.titleContent = titleContent;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topTitleLayout = topTitleLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviySubjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviySubjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because with attachToRoot true LayoutInflater returns the parent, not this
    // layout's root. Attaching is then done by addView, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activiy_subject_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviySubjectDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves the failing id in it. With this order, a
    // missing desc_text means the image, list, tab and toolbar lookups after it never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewFinder.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.center_layout;
      RelativeLayout centerLayout = ViewFinder.findChildViewById(R.id.center_layout, rootView);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.desc_all_text;
      TextView descAllText = ViewFinder.findChildViewById(R.id.desc_all_text, rootView);
      if (descAllText == null) {
        break missingId;
      }

      id = R.id.desc_more_text;
      TextView descMoreText = ViewFinder.findChildViewById(R.id.desc_more_text, rootView);
      if (descMoreText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewFinder.findChildViewById(R.id.desc_text, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.imageview_shadow;
      ImageView imageviewShadow = ViewFinder.findChildViewById(R.id.imageview_shadow, rootView);
      if (imageviewShadow == null) {
        break missingId;
      }

      id = R.id.imageview_top;
      ImageView imageviewTop = ViewFinder.findChildViewById(R.id.imageview_top, rootView);
      if (imageviewTop == null) {
        break missingId;
      }

      id = R.id.img_subject_detail_share;
      ImageView imgSubjectDetailShare = ViewFinder.findChildViewById(R.id.img_subject_detail_share, rootView);
      if (imgSubjectDetailShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewFinder.findChildViewById(R.id.iv_back, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.magic_divider_image;
      ImageView magicDividerImage = ViewFinder.findChildViewById(R.id.magic_divider_image, rootView);
      if (magicDividerImage == null) {
        break missingId;
      }

      id = R.id.name_app_bar;
      TextView nameAppBar = ViewFinder.findChildViewById(R.id.name_app_bar, rootView);
      if (nameAppBar == null) {
        break missingId;
      }

      id = R.id.net_work_error_view;
      NetWorkErrorView netWorkErrorView = ViewFinder.findChildViewById(R.id.net_work_error_view, rootView);
      if (netWorkErrorView == null) {
        break missingId;
      }

      // Not looked up: the root is cast and reused, so id is not updated here and this step can
      // never be the reported miss. A root that is not a CoordinatorLayout throws
      // ClassCastException at this point.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_hor;
      RecyclerView recyclerViewHor = ViewFinder.findChildViewById(R.id.recycler_view_hor, rootView);
      if (recyclerViewHor == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = ViewFinder.findChildViewById(R.id.tab_layout, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewFinder.findChildViewById(R.id.title_content, rootView);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewFinder.findChildViewById(R.id.toolbar_layout, rootView);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_title_layout;
      RelativeLayout topTitleLayout = ViewFinder.findChildViewById(R.id.top_title_layout, rootView);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Last required lookup. Passing it is what allows the binding to be constructed below.
      View viewLine = ViewFinder.findChildViewById(R.id.view_line, rootView);
      if (viewLine == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as parentView, so
      // getRoot() and parentView always refer to the same view.
      return new ActiviySubjectDetailsBinding((CoordinatorLayout) rootView, appBar, centerLayout,
          descAllText, descMoreText, descText, imageviewShadow, imageviewTop, imgSubjectDetailShare,
          ivBack, magicDividerImage, nameAppBar, netWorkErrorView, parentView, recyclerView,
          recyclerViewHor, tabLayout, titleContent, toolbar, toolbarLayout, topTitleLayout,
          viewLine);
    }
    // Resolves the failed id to its package:id/entry name for the log. This throws
    // Resources.NotFoundException if the resources do not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
