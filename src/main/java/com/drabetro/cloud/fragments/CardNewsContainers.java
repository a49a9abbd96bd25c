/*
 * Card-style version of NewsContainers with its own page adapter and page listener. A drag bar
 * opens IndicatorSelectAty with the adapter's children, the current index and the menu id. A
 * search bar is shown only on the first page of the outer tab at position 0. With template 4 it
 * also slides out on swipe up and back in on swipe down. Every page selection posts a
 * SERVICE_RELEASE audio command on EventBus.
 */
package com.drabetro.cloud.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.IndicatorSelectAty;
import com.drabetro.cloud.adapters.CardNewsPageAdapter;
import com.drabetro.cloud.adapters.NewsPageAdapter;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBCategoryEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.views.SearchView;
import com.drabetro.cloud.views.SlideViewPager;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ViewUtil;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@SuppressLint({"ValidFragment", "UseSparseArrays"})
public class CardNewsContainers extends NewsContainers implements SlideViewPager.OnScrollListener {
    private RelativeLayout dragLayout;
    private TextView dragText;
    private SearchView searchView;
    // Taken from the "position" argument. It stays -1 without arguments, which keeps the search
    // bar hidden; if arguments exist but lack the key, Bundle.getInt yields 0.
    private int tabPosition = -1;
    // Tracks the inner pager page from scroll and select callbacks; swipe animations run only
    // while it is 0.
    private int currentPageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newscontainer_card;
    }

    @Override
    protected NewsPageAdapter createAdapter() {
        return new CardNewsPageAdapter(getChildFragmentManager(), menuChildren, changeViewByLink);
    }

    @Override
    protected void afterViewInit() {
        super.afterViewInit();
        // Only template 4 registers on EventBus, both the default subscriber methods and
        // EBCategoryUpdate.
        switch (templateType) {
            case 4:
                EventBus.getDefault().register(this);
                EventBus.getDefault().register(this, "EBCategoryUpdate", EBCategoryEntity.class);
                if (tabPosition == 0) {
                    searchView.setVisibility(View.VISIBLE);
                } else {
                    searchView.setVisibility(View.GONE);
                }
                break;
        }

        // The visibility is set again for every template, including ones the switch skips.
        if (tabPosition == 0) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            tabPosition = getArguments().getInt("position");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        viewPager.setOnScrollListener(this);
        searchView = (SearchView) findView(R.id.newsContainerSearchView);
    }

    @Override
    protected void initIndicator(View view) {
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        // When the second navigation sits on top and a title height is set, the header is pushed
        // below the status bar.
        if (secondNavIsTop && topTitleHeight != -1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.setMargins(0, AppUtil.getStatusBarHeight(currentActivity), 0, 0);
            headerView.setLayoutParams(layoutParams);
        }
        indicator.setTop(secondNavIsTop);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(createPageListener());
        dragText = (TextView) findView(view, R.id.tv_frag_dragView);
        dragLayout = (RelativeLayout) findView(view, R.id.rl_frag_dragView);
        dragLayout.setOnClickListener(this);
        BgTool.setTextBgIcon(context, dragText, R.string.txicon_next_item, R.color.color_ebebeb);
        BgTool.setTextBgIcon(context, dragText, R.string.txicon_next_item, R.color.color_666666);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_frag_dragView:
                ArrayList<MenuChildEntity> menus = pageAdapter.getChildren();
                // Opens the selector with the current index, the adapter's child list and the menu
                // id.
                startActivity(new Intent(currentActivity, IndicatorSelectAty.class).putExtra("index", currentIndex).putExtra("lists", menus).putExtra("menuID", menuId));
                AnimationUtil.setAcitiityAnimation(currentActivity, 0);
                break;
        }
    }

    @Override
    protected PageChangeListener createPageListener() {
        return new CardPageListener();
    }

    @Override
    public void onDrag(float x, float y) {

    }

    @Override
    public void onSwipeUp() {
        // Hides the search bar with an animation only for template 4, outer tab 0 and inner page
        // 0.
        if (templateType == 4 && tabPosition == 0) {
            if (currentPageIndex == 0) {
                ViewUtil.LeaveFromTop(currentActivity, searchView);
            }
        }
    }

    @Override
    public void onSwipeDown() {
        if (templateType == 4 && tabPosition == 0) {
            if (currentPageIndex == 0) {
                // Only animates in while hidden, so repeated swipes down do not replay the entry
                // animation.
                if (searchView.getVisibility() == View.GONE) {
                    ViewUtil.EntryFromTop(currentActivity, searchView);
                }
            }
        }
    }

    class CardPageListener extends PageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Updated during drags as well, so a swipe is judged by the page currently scrolling.
            currentPageIndex = position;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Posted on every page change, before the search bar visibility is updated.
            EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));
            // Page 0 shows the search bar only for outer tab 0; any other page hides it.
            if (position == 0) {
                currentPageIndex = position;
                if (tabPosition == 0) {
                    searchView.setVisibility(View.VISIBLE);
                } else {
                    searchView.setVisibility(View.GONE);
                }
            } else {
                searchView.setVisibility(View.GONE);
            }
        }


    }

}
