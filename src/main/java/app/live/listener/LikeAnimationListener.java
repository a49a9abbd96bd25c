/*
 * Listens to the like animation: when it ends, it hides the animation view and restores the play
 * icon on the item held by the owning like action. Its other callbacks do nothing.
 */
package app.live.listener;

import android.view.View;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.VideoItemView;

import org.libpag.PAGView;

public final class LikeAnimationListener implements PAGView.PAGViewListener {
  /**
   * Gives access to the item view whose animation view and icon are reset.
   */
  public final LikeToggleAction owner;

  @Override
  public void onAnimationCancel(PAGView pagView) {
  }

  @Override
  public void onAnimationEnd(PAGView pagView) {
    VideoItemView itemView = owner.itemView;
    itemView.pagView.setVisibility(View.GONE);
    itemView.playIcon.setImageResource(R.drawable.ic_play_button);
  }

  @Override
  public void onAnimationRepeat(PAGView pagView) {
  }

  @Override
  public void onAnimationStart(PAGView pagView) {
  }

  @Override
  public void onAnimationUpdate(PAGView pagView) {
  }

  public LikeAnimationListener(LikeToggleAction owner) {
    this.owner = owner;
  }
}
