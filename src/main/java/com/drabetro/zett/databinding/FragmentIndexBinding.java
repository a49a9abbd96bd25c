/*
 * Binds the fragment_index layout, whose LinearLayout root holds two Banner views, a
 * MaterialCardView, a NestedScrollView, a SmartRefreshLayout, three RecyclerViews, a
 * ConstraintLayout and several image, text and plain views. inflate builds the tree unattached,
 * optionally adds it to a parent, and calls bind. bind looks up fourteen required children in a
 * fixed order and casts each to its declared type. It constructs the holder only if none is
 * missing; otherwise it logs the missing id's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bannerFunc and xbBanner are both Banner instances and are told apart only by their ids,
   * banner_func and xb_banner.
   */
  @NonNull
  public final Banner bannerFunc;

  @NonNull
  public final MaterialCardView bannerLayout;

  @NonNull
  public final ImageView ivShowFall;

  @NonNull
  public final ImageView ivShowList;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvTopNews;

  @NonNull
  public final RecyclerView rvUserHot;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View topViewLine;

  /**
   * A ConstraintLayout, not a TextView: bind casts the view found under tv_hotNewsLayout to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout tvHotNewsLayout;

  @NonNull
  public final TextView tvHotNewsTitle;

  @NonNull
  public final View viewShowLine;

  @NonNull
  public final Banner xbBanner;

  /**
   * Private and all fields final, so a binding always comes from bind and its references never
   * change afterwards.
   */
  private FragmentIndexBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerFunc,
      @NonNull MaterialCardView bannerLayout, @NonNull ImageView ivShowFall,
      @NonNull ImageView ivShowList, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView rvNews, @NonNull RecyclerView rvTopNews,
      @NonNull RecyclerView rvUserHot, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull View topViewLine, @NonNull ConstraintLayout tvHotNewsLayout,
      @NonNull TextView tvHotNewsTitle, @NonNull View viewShowLine, @NonNull Banner xbBanner) {
    this.rootView = rootView;
    this.bannerFunc = bannerFunc;
    this.bannerLayout = bannerLayout;
    this.ivShowFall = ivShowFall;
    this.ivShowList = ivShowList;
    this.nestedScroll = nestedScroll;
    this.rvNews = rvNews;
    this.rvTopNews = rvTopNews;
    this.rvUserHot = rvUserHot;
    this.smartRefresh = smartRefresh;
    this.topViewLine = topViewLine;
    this.tvHotNewsLayout = tvHotNewsLayout;
    this.tvHotNewsTitle = tvHotNewsTitle;
    this.viewShowLine = viewShowLine;
    this.xbBanner = xbBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // parent, when given, only supplies LayoutParams until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so the error path below can report exactly which id
    // failed.
    int id;
    missingId: {
      id = R.id.banner_func;
      // The null check covers only absent ids. A view of another class under this id throws
      // ClassCastException at the cast instead of reaching the logging path.
      Banner bannerFunc = (Banner) ViewFinder.findChildViewById(id, rootView);
      if (bannerFunc == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      MaterialCardView bannerLayout = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_show_fall;
      ImageView ivShowFall = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivShowFall == null) {
        break missingId;
      }

      id = R.id.iv_show_list;
      ImageView ivShowList = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivShowList == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvNews == null) {
        break missingId;
      }

      // Mixed-case ids such as rv_topNews are used exactly as written in the layout; the R.id
      // field must match that name or this does not compile.
      id = R.id.rv_topNews;
      RecyclerView rvTopNews = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvTopNews == null) {
        break missingId;
      }

      id = R.id.rv_userHot;
      RecyclerView rvUserHot = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvUserHot == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.top_view_line;
      View topViewLine = ViewFinder.findChildViewById(id, rootView);
      if (topViewLine == null) {
        break missingId;
      }

      id = R.id.tv_hotNewsLayout;
      ConstraintLayout tvHotNewsLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (tvHotNewsLayout == null) {
        break missingId;
      }

      id = R.id.tv_hotNewsTitle;
      TextView tvHotNewsTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvHotNewsTitle == null) {
        break missingId;
      }

      id = R.id.view_show_line;
      View viewShowLine = ViewFinder.findChildViewById(id, rootView);
      if (viewShowLine == null) {
        break missingId;
      }

      id = R.id.xb_banner;
      Banner xbBanner = (Banner) ViewFinder.findChildViewById(id, rootView);
      if (xbBanner == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters. Because three arguments are
      // RecyclerViews and two are Banners, swapping same-typed arguments would still compile but
      // would assign the wrong views to the fields.
      return new FragmentIndexBinding((LinearLayout) rootView, bannerFunc, bannerLayout, ivShowFall,
          ivShowList, nestedScroll, rvNews, rvTopNews, rvUserHot, smartRefresh, topViewLine,
          tvHotNewsLayout, tvHotNewsTitle, viewShowLine, xbBanner);
    }
    // Example: if the first thirteen views are found but xb_banner is missing, id still holds
    // R.id.xb_banner. That name is logged and null is returned, even though every other view
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
