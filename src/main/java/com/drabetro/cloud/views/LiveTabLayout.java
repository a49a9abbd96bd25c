package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.zett.R;

/**
 * The tabs of a live page (text live, chat, related) over their pager, with a button that folds the player
 * away ("spread"); a tab with news is marked until it is shown.
 */
public class LiveTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabRow;
    private final TextView spreadButton;
    private final ViewPager viewPager;
    private LiveTabCallback callback;
    private boolean expanded;

    public interface LiveTabCallback {
        void onSpreadChanged(boolean isUp);

        void onTabReselected(int position);
    }

    public LiveTabLayout(Context context) {
        this(context, null);
    }

    public LiveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        tabRow = new LinearLayout(context);
        header.addView(tabRow, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        spreadButton = new TextView(context);
        // The spread state starts folded. Each tap flips it, turns the arrow 180 degrees, and
        // reports the new state.
        spreadButton.setText(R.string.text_icon_drop_down);
        spreadButton.setPadding(24, 12, 24, 12);
        spreadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                spreadButton.setRotation(expanded ? 180 : 0);
                if (callback != null) {
                    callback.onSpreadChanged(expanded);
                }
            }
        });
        header.addView(spreadButton);
        addView(header);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter needs the pager to have an id to place and find its fragments.
        viewPager.setId(R.id.live_tab_pager);
        viewPager.addOnPageChangeListener(this);
        // Height 0 with weight 1 makes the pager fill the space under the tab header.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setLiveTabCallback(LiveTabCallback callback) {
        this.callback = callback;
    }

    public void setViewPagerAdapter(FragmentPagerAdapter adapter) {
        // The adapter is set before the tabs are built, so the tab count and titles come from it.
        viewPager.setAdapter(adapter);
        tabRow.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab already shown reports a reselect first. setCurrentItem on
                    // the same page fires no page change.
                    if (viewPager.getCurrentItem() == position && callback != null) {
                        callback.onTabReselected(position);
                    }
                    viewPager.setCurrentItem(position);
                }
            });
            tabRow.addView(tab);
        }
        // This marks the current tab at once, since setting an adapter does not report the first
        // page as selected.
        onPageSelected(viewPager.getCurrentItem());
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setSpreadButtonVisi(int visibility) {
        spreadButton.setVisibility(visibility);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Marks the tab that has news (a dot after its title) until it is shown. */
    public void setTabUpdate(int position, boolean hasUpdate) {
        // A position with no tab is ignored.
        View tab = tabRow.getChildAt(position);
        if (tab instanceof TextView) {
            // The text is rebuilt from the page title each time, so repeated marks never stack
            // dots. The shown tab is never marked.
            CharSequence title = viewPager.getAdapter() == null ? "" : viewPager.getAdapter().getPageTitle(position);
            ((TextView) tab).setText(hasUpdate && position != viewPager.getCurrentItem() ? title + " •" : title);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).setSelected(i == position);
        }
        // Showing a page clears its news mark.
        setTabUpdate(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
