package com.drabetro.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.swipelistview.menu.bean.SwipeMenu;
import com.drabetro.swipelistview.menu.bean.SwipeMenuItem;
import com.drabetro.swipelistview.menu.interfaces.OnMenuItemClickListener;
import com.drabetro.swipelistview.menu.interfaces.SwipeMenuCreator;
import com.drabetro.swipelistview.pulltorefresh.interfaces.XListViewListener;

/**
 * A list that refreshes when pulled down at its top and loads more at its end; a row swiped to the left shows its
 * buttons (from the menu creator) beside it.
 */
public class PullToRefreshSwipeMenuListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Hidden until a refresh starts. It is added as a non-selectable header, so it counts in
     * getHeaderViewsCount.
     */
    private final TextView header;
    private XListViewListener listViewListener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private float downX;
    private float downY;
    private final int touchSlop;
    private PopupWindow menuWindow;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled to the screen density. Gestures need six times this distance.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 16, 0, 16);
        header.setVisibility(GONE);
        // Not selectable, so the header takes no clicks. Data rows start at position
        // getHeaderViewsCount().
        addHeaderView(header, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listViewListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /** The time of the last refresh, shown while refreshing. */
    public void setRefreshTime(String time) {
        header.setText("正在刷新… " + time);
    }

    public void stopRefresh() {
        // The listener must call this after onRefresh. Until then, no further refresh starts.
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        // The listener must call this after onLoadMore. Until then, no further load-more fires.
        loading = false;
    }

    private boolean atTop() {
        // An empty list counts as being at the top.
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Gestures are judged only at ACTION_UP, against the down point. With a touch slop
                // of 24 px, a pull needs more than 144 px downward, and more down than sideways.
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A pull at the top takes priority over a swipe.
                if (pullRefreshEnable && !refreshing && atTop() && dy > 6 * touchSlop && Math.abs(dx) < dy) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    if (listViewListener != null) {
                        listViewListener.onRefresh();
                    }
                } else if (-dx > 6 * touchSlop && Math.abs(dy) < -dx) {
                    // The row under the finger at ACTION_DOWN is the one that was swiped.
                    int position = pointToPosition((int) downX, (int) downY);
                    if (position != INVALID_POSITION && position >= getHeaderViewsCount()) {
                        // Child views are indexed from the first visible position.
                        showMenu(position - getHeaderViewsCount(), getChildAt(position - getFirstVisiblePosition()));
                        // The UP is replaced by a cancel so the swiped row does not also take a
                        // click.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void showMenu(final int position, View row) {
        // If there is no creator, or the row is off screen, no menu is shown.
        if (menuCreator == null || row == null) {
            return;
        }
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.buildMenu(menu);
        LinearLayout buttons = new LinearLayout(getContext());
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setTextSize(item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs.
                    menuWindow.dismiss();
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            // Each button is as tall as the row. Its width comes from the item, or from its text
            // when the item's width is not positive.
            buttons.addView(button, new LinearLayout.LayoutParams(item.getWidth() > 0 ? item.getWidth() : LinearLayout.LayoutParams.WRAP_CONTENT,
                    row.getHeight()));
        }
        menuWindow = new PopupWindow(buttons, LinearLayout.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        // Placed at the row's right edge and raised by the row's height, so it lines up with the
        // row's top.
        menuWindow.showAsDropDown(row, row.getWidth(), -row.getHeight());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount counts the header too. This fires once per load, because loading stays true
        // until stopLoadMore.
        if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && hasMoreData && !loading && getCount() > 0
                && getLastVisiblePosition() >= getCount() - 1) {
            loading = true;
            if (listViewListener != null) {
                listViewListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
