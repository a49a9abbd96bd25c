/*
 * Binds a banner item layout: a FrameLayout root holding the banner image, a hot-tag text and a
 * title text. inflate creates the tree and passes its root to bind. bind finds the three views in
 * order and builds the binding only when all exist. Otherwise it logs the first missing view's
 * resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterBannerIndexLayoutBinding implements ViewBinding {
  /**
   * Item root returned by getRoot. bind casts the given view to FrameLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Banner image, checked first, so it is the view reported when the layout has none of the three.
   */
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvBannerHotTag;

  @NonNull
  public final TextView tvBannerTitle;

  private AdapterBannerIndexLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBanner, @NonNull TextView tvBannerHotTag,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvBannerHotTag = tvBannerHotTag;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBannerIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBannerIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the banner's own root. When attachToParent is
    // true, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_banner_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBannerIndexLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so a break leaves the failing view's id in it. A missing
    // tv_banner_hot_tag skips the title lookup.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewFinder.findChildViewById(R.id.iv_banner, rootView);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_hot_tag;
      TextView tvBannerHotTag = ViewFinder.findChildViewById(R.id.tv_banner_hot_tag, rootView);
      if (tvBannerHotTag == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewFinder.findChildViewById(R.id.tv_banner_title, rootView);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new AdapterBannerIndexLayoutBinding((FrameLayout) rootView, ivBanner, tvBannerHotTag,
          tvBannerTitle);
    }
    // Turns the failed id into its package:id/entry name for the log. This throws
    // Resources.NotFoundException if the id is not defined in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
