/*
 * Inflates the video list item layout, whose root is a LoveAnimator, and exposes its cover image,
 * player controller row, stream and video item views, and player view as fields. Both inflate
 * overloads end in bind. bind looks up the children one at a time in field order and takes the
 * love view from the root itself rather than from a lookup. After logging the resource name of the
 * first child it cannot find, bind returns null, so callers must handle a null binding.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;
import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.widget.LoveAnimator;
import com.drabetro.zett.widget.StreamItemView;
import com.drabetro.zett.widget.VideoItemView;

import android.util.Log;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class AdapterVideoListBinding implements ViewBinding {
  @NonNull
  private final LoveAnimator rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final LinearLayout layoutPlayerController;

  @NonNull
  public final StreamItemView streamItemView;

  @NonNull
  public final VideoItemView videoItemView;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of
   * looking up a child.
   */
  @NonNull
  public final LoveAnimator videoLoveView;

  @NonNull
  public final SVPPlayerView videoPlayer;

  private AdapterVideoListBinding(@NonNull LoveAnimator rootView, @NonNull ImageView imgCover,
      @NonNull LinearLayout layoutPlayerController, @NonNull StreamItemView streamItemView,
      @NonNull VideoItemView videoItemView, @NonNull LoveAnimator videoLoveView,
      @NonNull SVPPlayerView videoPlayer) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.layoutPlayerController = layoutPlayerController;
    this.streamItemView = streamItemView;
    this.videoItemView = videoItemView;
    this.videoLoveView = videoLoveView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LoveAnimator getRoot() {
    return rootView;
  }

  public static AdapterVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters because attachToRoot is false. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.adapter_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterVideoListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // id always holds the last lookup tried, so the log reports the first missing child. For
    // example, a layout lacking layout_player_controller stops there: stream_item_view,
    // video_item_view and video_player are never checked.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_player_controller;
      LinearLayout layoutPlayerController = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (layoutPlayerController == null) {
        break missingId;
      }

      id = R.id.stream_item_view;
      StreamItemView streamItemView = (StreamItemView) ViewFinder.findChildView(id, rootView);
      if (streamItemView == null) {
        break missingId;
      }

      id = R.id.video_item_view;
      VideoItemView videoItemView = (VideoItemView) ViewFinder.findChildView(id, rootView);
      if (videoItemView == null) {
        break missingId;
      }

      // There is no lookup or null check here, so this step can never take the missing path. The
      // cast throws ClassCastException if the root is not a LoveAnimator, and the later root cast
      // relies on the same fact.
      LoveAnimator videoLoveView = (LoveAnimator) rootView;

      id = R.id.video_player;
      SVPPlayerView videoPlayer = (SVPPlayerView) ViewFinder.findChildView(id, rootView);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root object is passed twice, once as rootView and once as videoLoveView.
      return new AdapterVideoListBinding((LoveAnimator) rootView, imgCover,
          layoutPlayerController, streamItemView, videoItemView, videoLoveView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
