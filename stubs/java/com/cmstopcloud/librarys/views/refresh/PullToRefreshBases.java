// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
// A pull-to-refresh frame: a label above the wrapped view (shown while refreshing) and one below it (loading more).
// Dragging down at the top past a threshold refreshes; the subclasses load more when the end is reached.
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBases<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }

    protected final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private CharSequence lastUpdatedLabel = "";
    private float downY = -1;
    private final int touchSlop;

    public PullToRefreshBases(Context context) {
        this(context, null);
    }

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = label(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footerView = label(context);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row at the top. */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled || pullLoadEnabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label == null ? "" : label;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        footerView.setText(hasMoreData ? "" : "没有更多了");
        footerView.setVisibility(hasMoreData ? GONE : VISIBLE);
    }

    /** No more data, with the footer's own text. */
    public void setHasMoreData(boolean hasMoreData, String footerText) {
        setHasMoreData(hasMoreData);
        if (!hasMoreData) {
            footerView.setText(footerText);
        }
    }

    /** Starts a refresh (after delay ms) as if the reader had pulled down. */
    public void doPullRefreshing(boolean smoothScroll, long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDown();
            }
        }, delay);
    }

    public void startRefreshing(boolean smoothScroll, long delay) {
        doPullRefreshing(smoothScroll, delay);
    }

    public void startRefresh(boolean smoothScroll, long delay) {
        doPullRefreshing(smoothScroll, delay);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        if (hasMoreData) {
            footerView.setVisibility(GONE);
        }
    }

    public void finishPullDownRefresh() {
        onPullDownRefreshComplete();
    }

    public void finishPullUpRefresh() {
        onPullUpRefreshComplete();
    }

    private void startPullDown() {
        if (refreshing || !pullRefreshEnabled) {
            return;
        }
        refreshing = true;
        headerView.setText(lastUpdatedLabel.length() > 0 ? "正在刷新… " + lastUpdatedLabel : "正在刷新…");
        headerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    /** Called by the subclasses when the end of the wrapped view is shown. */
    protected void onReachEnd() {
        if (!isScrollLoadEnabled() || !hasMoreData || loading || refreshing) {
            return;
        }
        loading = true;
        footerView.setText("正在加载…");
        footerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return pullRefreshEnabled && !refreshing && isReadyForPullDown() && event.getY() - downY > touchSlop;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (downY >= 0 && event.getY() - downY > 6 * touchSlop) {
                startPullDown();
            }
            downY = -1;
        }
        return true;
    }
}
