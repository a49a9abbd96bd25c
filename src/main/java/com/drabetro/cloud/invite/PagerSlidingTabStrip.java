package com.drabetro.cloud.invite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Tabs over a pager, one per page title, sharing the width; the selected tab is coloured and underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private int normalColor = 0xff666666;
    private int selectedColor = 0xffe53935;
    private int selected;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width, so the weighted tabs fill it when they fit.
        setFillViewport(true);
        // Without this the view skips onDraw, and the indicator would never be drawn.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The indicator starts in the selected text colour. Only setIndicatorColor changes it;
        // setTextColors leaves it alone.
        indicatorPaint.setColor(selectedColor);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        update();
    }

    /**
     * The pager must already have its adapter. Tabs are built once from its count and titles, so
     * later adapter changes need another call.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts from the pager's current page, not from tab 0.
        selected = pager.getCurrentItem();
        update();
    }

    private void update() {
        // The cast relies on every child being a TextView, as setViewPager builds them.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == selected ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when there are no tabs yet, in which case nothing is drawn.
        View tab = tabs.getChildAt(selected);
        if (tab != null) {
            // A 6 px bar along the bottom edge under the selected tab, e.g. height 120 gives y
            // from 114 to 120.
            canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator jumps on selection; it doesn't follow the swipe, since onPageScrolled does
        // nothing.
        selected = position;
        update();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
