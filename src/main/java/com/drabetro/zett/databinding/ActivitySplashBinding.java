/*
 * Holds the root and seven child views of the activity_splash layout: text views, image views and
 * a ViewStub. inflate builds the tree and gives its root to bind, which looks the children up by
 * id in a fixed order and stores them through the private constructor. A null lookup makes bind
 * log the id it was seeking and return null, so inflate can also return null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, the type that bind casts the given root to once every child is found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView splashJump;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final ImageView splashTitle;

  @NonNull
  public final TextView splashTvSkip;

  @NonNull
  public final TextView splashTvSource;

  /**
   * Refers to the stub itself. ViewStub.inflate removes the stub from its parent and puts the
   * inflated view in its place, so after that call this field points at a detached stub, not at
   * the content.
   */
  @NonNull
  public final ViewStub splashVideoPlayer;

  @NonNull
  public final ImageView splashViewImg;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView splashJump,
      @NonNull ImageView splashLogo, @NonNull ImageView splashTitle,
      @NonNull TextView splashTvSkip, @NonNull TextView splashTvSource,
      @NonNull ViewStub splashVideoPlayer, @NonNull ImageView splashViewImg) {
    this.rootView = rootView;
    this.splashJump = splashJump;
    this.splashLogo = splashLogo;
    this.splashTitle = splashTitle;
    this.splashTvSkip = splashTvSkip;
    this.splashTvSource = splashTvSource;
    this.splashVideoPlayer = splashVideoPlayer;
    this.splashViewImg = splashViewImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams here. Attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in id order from splash_jump to splash_view_img, and the first null one decides
    // the outcome. If splash_logo and splash_tv_skip are both missing, only splash_logo is logged,
    // because the break happens before splash_tv_skip is searched.
    missingId: {
      id = R.id.splash_jump;
      TextView splashJump = (TextView) ViewFinder.findView(R.id.splash_jump, rootView);
      if (splashJump == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = (ImageView) ViewFinder.findView(R.id.splash_logo, rootView);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_title;
      ImageView splashTitle = (ImageView) ViewFinder.findView(R.id.splash_title, rootView);
      if (splashTitle == null) {
        break missingId;
      }

      id = R.id.splash_tv_skip;
      TextView splashTvSkip = (TextView) ViewFinder.findView(R.id.splash_tv_skip, rootView);
      if (splashTvSkip == null) {
        break missingId;
      }

      id = R.id.splash_tv_source;
      TextView splashTvSource = (TextView) ViewFinder.findView(R.id.splash_tv_source, rootView);
      if (splashTvSource == null) {
        break missingId;
      }

      id = R.id.splash_video_player;
      ViewStub splashVideoPlayer = (ViewStub) ViewFinder.findView(R.id.splash_video_player, rootView);
      if (splashVideoPlayer == null) {
        break missingId;
      }

      id = R.id.splash_view_img;
      ImageView splashViewImg = (ImageView) ViewFinder.findView(R.id.splash_view_img, rootView);
      if (splashViewImg == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, splashJump, splashLogo, splashTitle,
          splashTvSkip, splashTvSource, splashVideoPlayer, splashViewImg);
    }
    // Reached only by a break. Views found before the failure are dropped and no binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
