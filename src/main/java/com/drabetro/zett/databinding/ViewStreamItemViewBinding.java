/*
 * Binds the view_stream_item_view layout: a RelativeLayout root plus 42 child views, 22 of them
 * required and 20 optional. Both inflate overloads create the root detached, optionally add it to
 * parent, and hand it to bind, which walks the children in the declared order. A null from a
 * required lookup ends the walk, logs that view's resource name and makes bind return null, while
 * optional lookups are stored as returned. The private constructor only copies bind's results into
 * public final fields, so a binding never changes which views it holds.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.recycler.FadingEdgeRecyclerView;

import views.ViewFinder;

import android.util.Log;

public final class ViewStreamItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editSendDm;

  @NonNull
  public final ImageView iconDmSwitch;

  @NonNull
  public final ImageView iconExit;

  @NonNull
  public final ImageView iconLiveLike;

  @NonNull
  public final ImageView iconLiveMore;

  @Nullable
  public final ImageView iconLiveMultiple;

  @NonNull
  public final ImageView iconScreenSwitch;

  @NonNull
  public final ImageView imageUserHeader;

  /**
   * This and the next three containers are optional, unlike layoutSeekProgress, which follows them
   * and is required.
   */
  @Nullable
  public final ConstraintLayout layoutBottom;

  @Nullable
  public final FrameLayout layoutOrdinaryStream;

  @Nullable
  public final ConstraintLayout layoutPlayer;

  @Nullable
  public final LinearLayout layoutPlayerController;

  @NonNull
  public final FrameLayout layoutSeekProgress;

  @NonNull
  public final LinearLayout linearBottomDm;

  @NonNull
  public final LinearLayout linearLiveTop;

  @NonNull
  public final LinearLayout linearSeekTime;

  /**
   * Every field from here through multipleYuyueText carries the multiple prefix and is optional;
   * bind never stops for any of them.
   */
  @Nullable
  public final ImageView multipleImgPlay;

  @Nullable
  public final ImageView multipleImgScreenSwitch;

  @Nullable
  public final LinearLayout multipleLayoutBottombar;

  @Nullable
  public final FrameLayout multipleLayoutSeekProgress;

  @Nullable
  public final FrameLayout multipleLayoutTitlebar;

  @Nullable
  public final TextView multipleOtherTypeDesc;

  @Nullable
  public final ConstraintLayout multipleOtherTypeLayout;

  @Nullable
  public final TextView multipleOtherTypeText;

  @Nullable
  public final TextView multipleOtherTypeTextEnded;

  @Nullable
  public final SeekBar multipleSeekProgress;

  @Nullable
  public final TextView multipleTvTitle;

  @Nullable
  public final TextView multipleYuyueText;

  /**
   * Required, while the similarly named multipleOtherTypeDesc above may be null, so code that
   * touches both must treat them differently.
   */
  @NonNull
  public final TextView otherTypeDescView;

  @NonNull
  public final TextView otherTypeText;

  @NonNull
  public final LinearLayout otherTypeView;

  /**
   * Optional, placed between required fields; its lookup does not update id.
   */
  @Nullable
  public final LinearLayout playerNumParentView;

  /**
   * Typed as the app's FadingEdgeRecyclerView, while recyclerMultipleList is a plain RecyclerView.
   */
  @NonNull
  public final FadingEdgeRecyclerView recyclerLiveDanmu;

  @Nullable
  public final RecyclerView recyclerMultipleList;

  /**
   * Required, whereas multipleSeekProgress is optional.
   */
  @NonNull
  public final SeekBar seekProgress;

  /**
   * The three seek-time TextViews are each required and are checked one after another in bind.
   */
  @NonNull
  public final TextView seekTimeCurrent;

  @NonNull
  public final TextView seekTimeLine;

  @NonNull
  public final TextView seekTimeTotal;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  /**
   * Optional, although the like-count and name fields around it are required.
   */
  @Nullable
  public final TextView tvPlayCount;

  /**
   * Required, while multipleYuyueText is optional.
   */
  @NonNull
  public final TextView yuyueText;

  /**
   * Private, so only bind builds a binding. Its long parameter list must stay in the same order as
   * the arguments bind passes, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private ViewStreamItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editSendDm, @NonNull ImageView iconDmSwitch, @NonNull ImageView iconExit,
      @NonNull ImageView iconLiveLike, @NonNull ImageView iconLiveMore,
      @Nullable ImageView iconLiveMultiple, @NonNull ImageView iconScreenSwitch,
      @NonNull ImageView imageUserHeader, @Nullable ConstraintLayout layoutBottom,
      @Nullable FrameLayout layoutOrdinaryStream, @Nullable ConstraintLayout layoutPlayer,
      @Nullable LinearLayout layoutPlayerController, @NonNull FrameLayout layoutSeekProgress,
      @NonNull LinearLayout linearBottomDm, @NonNull LinearLayout linearLiveTop,
      @NonNull LinearLayout linearSeekTime, @Nullable ImageView multipleImgPlay,
      @Nullable ImageView multipleImgScreenSwitch, @Nullable LinearLayout multipleLayoutBottombar,
      @Nullable FrameLayout multipleLayoutSeekProgress, @Nullable FrameLayout multipleLayoutTitlebar,
      @Nullable TextView multipleOtherTypeDesc,
      @Nullable ConstraintLayout multipleOtherTypeLayout, @Nullable TextView multipleOtherTypeText,
      @Nullable TextView multipleOtherTypeTextEnded, @Nullable SeekBar multipleSeekProgress,
      @Nullable TextView multipleTvTitle, @Nullable TextView multipleYuyueText,
      @NonNull TextView otherTypeDescView, @NonNull TextView otherTypeText,
      @NonNull LinearLayout otherTypeView, @Nullable LinearLayout playerNumParentView,
      @NonNull FadingEdgeRecyclerView recyclerLiveDanmu,
      @Nullable RecyclerView recyclerMultipleList, @NonNull SeekBar seekProgress,
      @NonNull TextView seekTimeCurrent, @NonNull TextView seekTimeLine,
      @NonNull TextView seekTimeTotal, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @Nullable TextView tvPlayCount, @NonNull TextView yuyueText) {
    this.rootView = rootView;
    this.editSendDm = editSendDm;
    this.iconDmSwitch = iconDmSwitch;
    this.iconExit = iconExit;
    this.iconLiveLike = iconLiveLike;
    this.iconLiveMore = iconLiveMore;
    this.iconLiveMultiple = iconLiveMultiple;
    this.iconScreenSwitch = iconScreenSwitch;
    this.imageUserHeader = imageUserHeader;
    this.layoutBottom = layoutBottom;
    this.layoutOrdinaryStream = layoutOrdinaryStream;
    this.layoutPlayer = layoutPlayer;
    this.layoutPlayerController = layoutPlayerController;
    this.layoutSeekProgress = layoutSeekProgress;
    this.linearBottomDm = linearBottomDm;
    this.linearLiveTop = linearLiveTop;
    this.linearSeekTime = linearSeekTime;
    this.multipleImgPlay = multipleImgPlay;
    this.multipleImgScreenSwitch = multipleImgScreenSwitch;
    this.multipleLayoutBottombar = multipleLayoutBottombar;
    this.multipleLayoutSeekProgress = multipleLayoutSeekProgress;
    this.multipleLayoutTitlebar = multipleLayoutTitlebar;
    this.multipleOtherTypeDesc = multipleOtherTypeDesc;
    this.multipleOtherTypeLayout = multipleOtherTypeLayout;
    this.multipleOtherTypeText = multipleOtherTypeText;
    this.multipleOtherTypeTextEnded = multipleOtherTypeTextEnded;
    this.multipleSeekProgress = multipleSeekProgress;
    this.multipleTvTitle = multipleTvTitle;
    this.multipleYuyueText = multipleYuyueText;
    this.otherTypeDescView = otherTypeDescView;
    this.otherTypeText = otherTypeText;
    this.otherTypeView = otherTypeView;
    this.playerNumParentView = playerNumParentView;
    this.recyclerLiveDanmu = recyclerLiveDanmu;
    this.recyclerMultipleList = recyclerMultipleList;
    this.seekProgress = seekProgress;
    this.seekTimeCurrent = seekTimeCurrent;
    this.seekTimeLine = seekTimeLine;
    this.seekTimeTotal = seekTimeTotal;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.yuyueText = yuyueText;
  }

  /**
   * Returns the RelativeLayout root, which is the view to place in a hierarchy when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: inflates with no parent, so the root gets no layout params from a parent and
   * stays detached.
   */
  public static ViewStreamItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewStreamItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so its layout params can apply to the root while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.view_stream_item_view, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a failed bind still leaves the inflated views in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  // Views looked up without a null check are optional and may be null.
  public static ViewStreamItemViewBinding bind(@NonNull View rootView) {
    // Holds the id of the latest required lookup. It is read only after a break, and each break
    // follows an assignment to it, so the logged name is exactly the view that was missing.
    int id;
    missingId: {
      // Lookups run in the declared field order, and the first required miss skips all later
      // lookups, so only one absent view is reported per call.
      id = R.id.edit_send_dm;
      TextView editSendDm = ViewFinder.findView(R.id.edit_send_dm, rootView);
      if (editSendDm == null) {
        break missingId;
      }

      id = R.id.icon_dm_switch;
      ImageView iconDmSwitch = ViewFinder.findView(R.id.icon_dm_switch, rootView);
      if (iconDmSwitch == null) {
        break missingId;
      }

      id = R.id.icon_exit;
      ImageView iconExit = ViewFinder.findView(R.id.icon_exit, rootView);
      if (iconExit == null) {
        break missingId;
      }

      id = R.id.icon_live_like;
      ImageView iconLiveLike = ViewFinder.findView(R.id.icon_live_like, rootView);
      if (iconLiveLike == null) {
        break missingId;
      }

      id = R.id.icon_live_more;
      ImageView iconLiveMore = ViewFinder.findView(R.id.icon_live_more, rootView);
      if (iconLiveMore == null) {
        break missingId;
      }

      // Optional lookups leave id untouched, here still R.id.icon_live_more; that stale value is
      // never logged because no break follows an optional lookup.
      ImageView iconLiveMultiple = ViewFinder.findView(R.id.icon_live_multiple, rootView);

      id = R.id.icon_screen_switch;
      ImageView iconScreenSwitch = ViewFinder.findView(R.id.icon_screen_switch, rootView);
      if (iconScreenSwitch == null) {
        break missingId;
      }

      id = R.id.image_user_header;
      ImageView imageUserHeader = ViewFinder.findView(R.id.image_user_header, rootView);
      if (imageUserHeader == null) {
        break missingId;
      }

      // These four containers are looked up without a check and may be null in the binding.
      ConstraintLayout layoutBottom = ViewFinder.findView(R.id.layout_bottom, rootView);

      FrameLayout layoutOrdinaryStream = ViewFinder.findView(R.id.layout_ordinary_stream, rootView);

      ConstraintLayout layoutPlayer = ViewFinder.findView(R.id.layout_player, rootView);

      LinearLayout layoutPlayerController = ViewFinder.findView(R.id.layout_player_controller, rootView);

      // Required views resume here; a missing seek container stops binding at this point.
      id = R.id.layout_seek_progress;
      FrameLayout layoutSeekProgress = ViewFinder.findView(R.id.layout_seek_progress, rootView);
      if (layoutSeekProgress == null) {
        break missingId;
      }

      // The three linear containers below are each required, and each miss logs its own id.
      id = R.id.linear_bottom_dm;
      LinearLayout linearBottomDm = ViewFinder.findView(R.id.linear_bottom_dm, rootView);
      if (linearBottomDm == null) {
        break missingId;
      }

      id = R.id.linear_live_top;
      LinearLayout linearLiveTop = ViewFinder.findView(R.id.linear_live_top, rootView);
      if (linearLiveTop == null) {
        break missingId;
      }

      id = R.id.linear_seek_time;
      LinearLayout linearSeekTime = ViewFinder.findView(R.id.linear_seek_time, rootView);
      if (linearSeekTime == null) {
        break missingId;
      }

      // The twelve multiple-prefixed lookups never break, so the layout may contain any subset of
      // them and binding still succeeds.
      ImageView multipleImgPlay = ViewFinder.findView(R.id.multiple_img_play, rootView);

      ImageView multipleImgScreenSwitch = ViewFinder.findView(R.id.multiple_img_screen_switch, rootView);

      LinearLayout multipleLayoutBottombar = ViewFinder.findView(R.id.multiple_layout_bottombar, rootView);

      FrameLayout multipleLayoutSeekProgress = ViewFinder.findView(R.id.multiple_layout_seek_progress, rootView);

      FrameLayout multipleLayoutTitlebar = ViewFinder.findView(R.id.multiple_layout_titlebar, rootView);

      TextView multipleOtherTypeDesc = ViewFinder.findView(R.id.multiple_other_type_desc, rootView);

      ConstraintLayout multipleOtherTypeLayout = ViewFinder.findView(R.id.multiple_other_type_layout, rootView);

      TextView multipleOtherTypeText = ViewFinder.findView(R.id.multiple_other_type_text, rootView);

      TextView multipleOtherTypeTextEnded = ViewFinder.findView(R.id.multiple_other_type_text_ended, rootView);

      SeekBar multipleSeekProgress = ViewFinder.findView(R.id.multiple_seek_progress, rootView);

      TextView multipleTvTitle = ViewFinder.findView(R.id.multiple_tv_title, rootView);

      TextView multipleYuyueText = ViewFinder.findView(R.id.multiple_yuyue_text, rootView);

      // Lookups are required again from here, apart from playerNumParentView, recyclerMultipleList
      // and tvPlayCount further down.
      id = R.id.other_type_desc_view;
      TextView otherTypeDescView = ViewFinder.findView(R.id.other_type_desc_view, rootView);
      if (otherTypeDescView == null) {
        break missingId;
      }

      id = R.id.other_type_text;
      TextView otherTypeText = ViewFinder.findView(R.id.other_type_text, rootView);
      if (otherTypeText == null) {
        break missingId;
      }

      id = R.id.other_type_view;
      LinearLayout otherTypeView = ViewFinder.findView(R.id.other_type_view, rootView);
      if (otherTypeView == null) {
        break missingId;
      }

      LinearLayout playerNumParentView = ViewFinder.findView(R.id.player_num_parent_view, rootView);

      // Assigning the result to FadingEdgeRecyclerView casts it, so a different view class under
      // this id throws ClassCastException instead of producing null.
      id = R.id.recycler_live_danmu;
      FadingEdgeRecyclerView recyclerLiveDanmu = ViewFinder.findView(R.id.recycler_live_danmu, rootView);
      if (recyclerLiveDanmu == null) {
        break missingId;
      }

      // Optional; a null here does not stop binding.
      RecyclerView recyclerMultipleList = ViewFinder.findView(R.id.recycler_multiple_list, rootView);

      id = R.id.seek_progress;
      SeekBar seekProgress = ViewFinder.findView(R.id.seek_progress, rootView);
      if (seekProgress == null) {
        break missingId;
      }

      // The seek-time texts are checked in current, line, total order, and the first absent one is
      // the one logged.
      id = R.id.seek_time_current;
      TextView seekTimeCurrent = ViewFinder.findView(R.id.seek_time_current, rootView);
      if (seekTimeCurrent == null) {
        break missingId;
      }

      id = R.id.seek_time_line;
      TextView seekTimeLine = ViewFinder.findView(R.id.seek_time_line, rootView);
      if (seekTimeLine == null) {
        break missingId;
      }

      id = R.id.seek_time_total;
      TextView seekTimeTotal = ViewFinder.findView(R.id.seek_time_total, rootView);
      if (seekTimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewFinder.findView(R.id.tv_like_count, rootView);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewFinder.findView(R.id.tv_name, rootView);
      if (tvName == null) {
        break missingId;
      }

      TextView tvPlayCount = ViewFinder.findView(R.id.tv_play_count, rootView);

      // This is the last required view; passing this check means all 22 required views were found.
      id = R.id.yuyue_text;
      TextView yuyueText = ViewFinder.findView(R.id.yuyue_text, rootView);
      if (yuyueText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; optional ones may be null
      // here, required ones cannot be.
      return new ViewStreamItemViewBinding((RelativeLayout) rootView, editSendDm, iconDmSwitch,
          iconExit, iconLiveLike, iconLiveMore, iconLiveMultiple, iconScreenSwitch, imageUserHeader,
          layoutBottom, layoutOrdinaryStream, layoutPlayer, layoutPlayerController, layoutSeekProgress,
          linearBottomDm, linearLiveTop, linearSeekTime, multipleImgPlay, multipleImgScreenSwitch,
          multipleLayoutBottombar, multipleLayoutSeekProgress, multipleLayoutTitlebar,
          multipleOtherTypeDesc, multipleOtherTypeLayout, multipleOtherTypeText,
          multipleOtherTypeTextEnded, multipleSeekProgress, multipleTvTitle, multipleYuyueText,
          otherTypeDescView, otherTypeText, otherTypeView, playerNumParentView, recyclerLiveDanmu,
          recyclerMultipleList, seekProgress, seekTimeCurrent, seekTimeLine, seekTimeTotal,
          tvLikeCount, tvName, tvPlayCount, yuyueText);
    }
    // Example: if linear_live_top is missing, id was last set to R.id.linear_live_top, so the log
    // names that id in package:type/entry form, and linearSeekTime and all later views are never
    // looked up.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Callers get null instead of an exception, so every use of bind or inflate needs a null
    // check.
    return null;
  }
}
