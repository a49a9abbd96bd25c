package app.videodetail;

import android.view.MotionEvent;
import android.view.View;

import com.drabetro.zett.R;
import com.drabetro.zett.databinding.FragmentVideoDetailBinding;
import com.drabetro.zett.utils.ToastUtils;

/**
 * Tracks raw touch coordinates over the video list. When a vertical swipe ends at a list edge, it
 * toasts a tip that there is nothing more to scroll. Events are never consumed, so the list still
 * receives them and scrolls normally.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    public final VideoDetailFragment fragment;
    public float upX;
    public float upY;
    public float downX;
    public float downY;

    public SwipeTouchListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                break;
            case 1:
                this.upX = event.getRawX();
                this.upY = event.getRawY();
                String tips;
                // An upward swipe counts when its vertical travel exceeds its horizontal travel.
                // For example, down at (100,500) and up at (110,300) gives 200 > 10, and the tip
                // shows only if the list cannot scroll further down.
                if (this.downY - this.upY > Math.abs(this.downX - this.upX)) {
                    if (!((FragmentVideoDetailBinding)VideoDetailFragment.bindingOf(this.fragment)).recyclerView.canScrollVertically(1)) {
                        tips = this.fragment.getResources().getString(R.string.no_scroll_tips);
                        ToastUtils.showToast(tips);
                    }
                } else if (this.upY - this.downY > Math.abs(this.downX - this.upX) && !((FragmentVideoDetailBinding)VideoDetailFragment.bindingOf(this.fragment)).recyclerView.canScrollVertically(-1)) {
                    tips = this.fragment.getResources().getString(R.string.no_scroll_tips);
                    ToastUtils.showToast(tips);
                }
                break;
            case 2:
                // A move with no recorded start takes its own position as the start, which covers
                // gestures whose press was not delivered to this listener.
                if (this.downX == 0.0F) {
                    this.downX = event.getRawX();
                    this.downY = event.getRawY();
                }
        }

        return false;
    }
}
