/*
 * A vertical LinearLayout that scrolls its header (top background, recommend block, dash line) out
 * of view before the list inside the current ViewPager page takes over the scrolling.
 * onFinishInflate finds the children, onMeasure sizes the pager and onSizeChanged fixes maxScroll,
 * the scroll limit. onInterceptTouchEvent claims vertical drags while the header is not fully
 * collapsed. onTouchEvent scrolls and flings, and computeScroll drives the fling through scrollTo,
 * which clamps and reports each position to the fragment. When the header is collapsed, the two
 * touch paths hand the gesture to the list and back by re-dispatching events as DOWN or CANCEL,
 * sharing lastY, isDragging, atBottom and touchForwarded.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;

import com.drabetro.cloud.fragments.PlatformDetailFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

public class ScrollLayout extends LinearLayout {

    /**
     * True once a move passes touchSlop; cleared on UP or CANCEL. onInterceptTouchEvent and
     * onTouchEvent both set it.
     */
    private boolean isDragging;
    /**
     * Last touch Y, shared by dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent. Each
     * resets it, so every scroll step is measured from the previous event.
     */
    private float lastY;
    private OverScroller scroller;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private View topBg, newsTotal, dashLine, recommendView;
    private ViewPager platformViewPager;
    private AutoHorizontalScrollView horizontalMenu;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * Largest scrollY allowed, at which the header is fully collapsed; set in onSizeChanged.
     */
    private int maxScroll;
    /**
     * atBottom mirrors getScrollY() == maxScroll after every scrollTo. touchForwarded stops
     * dispatchTouchEvent from handing the same list-top drag back more than once until
     * onTouchEvent clears it.
     */
    private boolean touchForwarded = false, atBottom = false;
    private PlatformDetailFragment fragment;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setFragment(PlatformDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topBg = findViewById(R.id.detail_top_bg);
        newsTotal = findViewById(R.id.news_total);
        dashLine = findViewById(R.id.dash_line);
        recommendView = findViewById(R.id.ll_recommend_application);
        platformViewPager = ((ViewPager) findViewById(R.id.platform_viewpager));
        horizontalMenu = (AutoHorizontalScrollView) findViewById(R.id.horizontalmenu);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = platformViewPager.getLayoutParams();
        // The pager fills what is left below the menu and the news-total bar. Example: height
        // 1920, menu 120 and news total 80 give a pager height of 1720.
        lp.height = getMeasuredHeight() - horizontalMenu.getMeasuredHeight() - newsTotal.getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The news-total height is added and then subtracted, so the limit is topBg +
        // recommendView + dashLine. Example: 400 + 200 + 2 gives maxScroll 602.
        maxScroll = topBg.getMeasuredHeight()
                + recommendView.getMeasuredHeight()
                + newsTotal.getMeasuredHeight()
                + dashLine.getMeasuredHeight()
                - newsTotal.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initVelocityTracker();
        velocityTracker.addMovement(event);

        int action = event.getAction();
        float y = event.getY();

        boolean consumed = true;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                // DOWN is claimed at once without calling super, so this view receives the rest of
                // the gesture.
                return consumed;
            }
            case MotionEvent.ACTION_MOVE: {
                // A negative dy means the finger moved up, and scrollBy(0, -dy) then raises
                // scrollY. Example: lastY 500 and y 480 give dy -20, which scrolls 20 px further.
                float dy = y - lastY;
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    scrollBy(0, (int) -dy);
                    // Once the header is collapsed and the finger keeps moving up, the event is
                    // re-dispatched as a DOWN so the children start a fresh gesture and the list
                    // can scroll. touchForwarded is cleared so a later downward pull can be handed
                    // back.
                    if (getScrollY() == maxScroll && dy < 0) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        touchForwarded = false;
                    }
                }
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                isDragging = false;
                // Velocity in pixels per second, capped at maxFlingVelocity. It is negated for the
                // fling because an upward swipe (negative Y velocity) must increase scrollY.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int yVelocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(yVelocity) > minFlingVelocity) {
                    flingScroll(-yVelocity);
                }
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            }
            default:
                break;
        }
        consumed = super.onTouchEvent(event);
        return consumed;
    }

    public void flingScroll(int velocity) {
        // The fling is bounded to 0..maxScroll; computeScroll then applies each step.
        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxScroll);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps every scroll, including fling steps, to 0..maxScroll. super.scrollTo is skipped
        // when the position is unchanged.
        if (y < 0) {
            y = 0;
        }
        if (y > maxScroll) {
            y = maxScroll;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        atBottom = getScrollY() == maxScroll;
        // The fragment is told the clamped y on every call, so setFragment must be called before
        // any scroll or fling happens.
        fragment.onLayoutScrolled(y);
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw while the fling lasts, and invalidate requests the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dy = y - lastY;
                getCurrentListView();
                View child = listView.getChildAt(listView.getFirstVisiblePosition());
                // When the list shows its first row at top 0, the header is collapsed and the
                // finger moves down, the children get a CANCEL. A copy then re-enters as DOWN, so
                // onInterceptTouchEvent sees a new gesture and can take the drag to expand the
                // header.
                if (!touchForwarded && child != null && child.getTop() == 0 && atBottom && dy > 0) {
                    touchForwarded = true;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    MotionEvent down = MotionEvent.obtain(ev);
                    dispatchTouchEvent(ev);

                    down.setAction(MotionEvent.ACTION_DOWN);
                    return dispatchTouchEvent(down);
                }
                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Finds the list inside the current page. The adapter must be a FragmentStatePagerAdapter, and
     * the page fragment must already have a view holding platform_home_listView.
     */
    private void getCurrentListView() {
        int position = platformViewPager.getCurrentItem();
        PagerAdapter pagerAdapter = platformViewPager.getAdapter();
        FragmentStatePagerAdapter fragmentAdapter = (FragmentStatePagerAdapter) pagerAdapter;
        Fragment fragment = (Fragment) fragmentAdapter.instantiateItem(platformViewPager, position);
        refreshListView = (PullToRefreshListView) fragment.getView().findViewById(R.id.platform_home_listView);
        listView = refreshListView.getRefreshableView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        boolean intercepted = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dy = y - lastY;
                getCurrentListView();
                // The drag is taken only after the slop, either while the header can still
                // collapse or when the list is at its top and the finger moves down. lastY is
                // reset so scrolling starts from here, not from the DOWN point.
                if (Math.abs(dy) > touchSlop) {
                    isDragging = true;
                    View child = listView.getChildAt(listView.getFirstVisiblePosition());
                    if (!atBottom || (child != null && child.getTop() == 0 && atBottom && dy > 0)) {
                        initVelocityTracker();
                        lastY = y;
                        velocityTracker.addMovement(ev);
                        return intercepted;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;
                recycleVelocityTracker();
                break;
            }
            default:
                break;
        }
        intercepted = super.onInterceptTouchEvent(ev);
        return intercepted;
    }

    /**
     * The tracker is created lazily and recycled on UP or CANCEL, so each gesture starts with an
     * empty history.
     */
    private void initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
