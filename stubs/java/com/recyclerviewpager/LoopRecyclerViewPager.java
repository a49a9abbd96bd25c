// Stand-in for the vendor's LoopRecyclerViewPager (com.recyclerviewpager; no registry serves it): only the members
// the cloud generation calls. Pages through its items and can move on by itself every few seconds; the wrap-around
// of the original is not rebuilt (the last page moves on to the first).
package com.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class LoopRecyclerViewPager extends RecyclerViewPager {
    /** From this many items on, the pager loops. */
    private static final int MIN_LOOP_START_COUNT = 3;
    private long autoPlayDelay;
    private boolean autoPlayPaused;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = getActualItemCount();
            if (count > 1 && !autoPlayPaused) {
                smoothScrollToPosition((getCurrentPosition() + 1) % count);
            }
            if (autoPlayDelay > 0) {
                postDelayed(this, autoPlayDelay);
            }
        }
    };

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getActualItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    public int getMinLoopStartCount() {
        return MIN_LOOP_START_COUNT;
    }

    /** Moves on a page every delay ms (0: never). */
    public void startAutoPlay(long delay) {
        removeCallbacks(nextPage);
        autoPlayDelay = delay;
        autoPlayPaused = false;
        if (delay > 0) {
            postDelayed(nextPage, delay);
        }
    }

    public void pauseAutoPlay() {
        autoPlayPaused = true;
    }

    public void resumeAutoPlay() {
        autoPlayPaused = false;
    }
}
