/*
 * Toggles the like state of a video item. Unless likes are turned off in settings or for this
 * item, it flips the liked flag, moves the count by one, updates the icon, count text and
 * animation, and reports the new state to the item's click listener. When likes are turned off, it
 * shows a tip toast instead.
 */
package app.live.listener;

import android.view.View;

import com.drabetro.zett.R;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.widget.VideoItemView;

import kotlin.jvm.functions.Function0;


import org.libpag.PAGFile;



public final class LikeToggleAction implements Function0 {
  public final VideoItemView itemView;


  public LikeToggleAction(VideoItemView itemView) {
    this.itemView = itemView;
  }

  @Override
  public Object invoke() {
    // the instance is fetched only for its initialisation; the flag is read directly
    CacheStore.getInstance();
    if (!CacheStore.isSettingsDisabledLike() && !itemView.resDetail.getLikeDisabled()) {
      if (itemView.resDetail.isLiked()) {
        itemView.playIcon.setImageResource(R.drawable.share_unlike);
        itemView.resDetail.setLiked(false);
        itemView.resDetail.setLikeNum(itemView.resDetail.getLikeNum() - 1);
        // An unlike that brings the count to 0 shows empty text instead of a formatted zero; for
        // example, 1 becomes 0 and the label goes blank.
        itemView.titleText.setText(itemView.resDetail.getLikeNum() != 0 ?
            CommonUtils.formatCount(itemView.resDetail.getLikeNum()) : "");
      } else {
        itemView.pagView.setVisibility(View.VISIBLE);
        itemView.pagView.setComposition(
            PAGFile.Load(itemView.getContext().getAssets(), "video_like.pag"));
        // With one repeat, the end callback of the listener added below hides the animation view
        // again.
        itemView.pagView.setRepeatCount(1);
        itemView.pagView.play();
        itemView.pagView.addListener(new LikeAnimationListener(this));
        itemView.resDetail.setLiked(true);
        itemView.resDetail.setLikeNum(itemView.resDetail.getLikeNum() + 1);
        itemView.titleText.setText(CommonUtils.formatCount(itemView.resDetail.getLikeNum()));
      }
      // Called after the local change in both branches, so the listener receives the new liked
      // state.
      itemView.elementClickListener.onLikeClick(itemView.resDetail.isLiked(),
          itemView.resBean);
    } else {
      ToastUtils.showToast(
          itemView.getContext().getResources().getString(R.string.lb_tips_red_visitor));
    }
    return null;
  }
}
