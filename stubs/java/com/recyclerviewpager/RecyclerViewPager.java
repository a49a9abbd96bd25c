// Stand-in for RecyclerViewPager (lsjwzh's library, bundled by the vendor under com.recyclerviewpager; no registry
// serves it): only the members the cloud generation calls. A RecyclerView that settles on whole pages and tells
// its listeners when the page changes.
package com.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {
    private final List<OnPageChangedListener> pageListeners = new ArrayList<>();
    private int currentPosition;

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        pageListeners.clear();
        pageListeners.add(listener);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            int position = manager.findFirstCompletelyVisibleItemPosition();
            if (position == NO_POSITION) {
                position = manager.findFirstVisibleItemPosition();
            }
            if (position != NO_POSITION && position != currentPosition) {
                int old = currentPosition;
                currentPosition = position;
                for (OnPageChangedListener listener : pageListeners) {
                    listener.OnPageChanged(old, position);
                }
            }
        }
    }
}
