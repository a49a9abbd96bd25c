/*
 * Builds the tab strip for HomeFragment: the tab count is the size of tabTitles, and each tab is a
 * CommonTitleView wrapping an inflated white tab layout. The layout shows the title at the same
 * index and gets 16dp of right padding. Each tab also gets a click listener built with its index
 * and a title-change listener built with its binding. No indicator view is supplied.
 */
package app.home.ui;

import android.content.Context;

import app.pager.ContentLayout;
import app.pager.IPagerIndicator;
import app.pager.TabPagerAdapter;

import com.drabetro.zett.databinding.LayoutHomeCommonTabWhiteBinding;
import com.drabetro.zett.utils.DisplayUtils;
import com.tencent.qqlive.plugin.castscreen.view.play.a_2;

import dispatch.Logger2;
import titleview.CommonTitleView;

public final class TabAdapter extends TabPagerAdapter {
    public final HomeFragment owner;

    public TabAdapter(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final IPagerIndicator instantiateView(Context context) {
        return null;
    }

    @Override
    public final ContentLayout createTab(Context context, int index) {
        CommonTitleView pagerTitleView = new CommonTitleView(context);
        HomeFragment owner = this.owner;
        // The fragment's layout inflater is used, not the context passed in.
        LayoutHomeCommonTabWhiteBinding bind = LayoutHomeCommonTabWhiteBinding.inflate(owner.getLayoutInflater());
        pagerTitleView.setContentView(bind.getRoot());
        bind.tabTitle.setText((CharSequence) owner.tabTitles.get(index));
        // The 16dp gap is turned into pixels for the screen density and sits only on the right
        // edge.
        pagerTitleView.setPadding(0, 0, DisplayUtils.dp2px(16.0f), 0);
        pagerTitleView.setOnClickListener(new a_2(index, 2, owner));
        pagerTitleView.setOnPagerTitleChangeListener(new Logger2(29, bind, context));
        return pagerTitleView;
    }

    @Override
    public final int getCount() {
        // Calling this before tabTitles is set would throw a NullPointerException.
        return owner.tabTitles.size();
    }
}
