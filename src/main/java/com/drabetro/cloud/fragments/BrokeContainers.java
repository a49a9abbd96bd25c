/*
 * Hosts a swipeable pager of BrokeContent pages built by BrokePageAdapter from the data given to
 * setData. A tab indicator header is inflated only when the menu has entries. setData must run
 * before initView, because initView passes menuEntity and settingsEntity to the adapter at that
 * point. On each page change, the parent BrokeTabFragment is told the new tab, and the page being
 * left is refreshed before currentPage moves to the new index.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.drabetro.cloud.adapters.BrokePageAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.drabetro.cloud.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.views.SlideViewPager;
import com.drabetro.zett.R;
import com.viewpagerindicator.TabPageIndicator;

public class BrokeContainers extends BaseFragment {
	private SlideViewPager pager;
	private ViewStub headerStub;
	private TabPageIndicator indicator;
	private View headerView;
	private BrokeMenuEntity menuEntity;
	private BrokePageAdapter pageAdapter;
	private NewsBrokeSettingItem settingsEntity;
	/**
	 * Index of the page shown last; refreshCurrentPage uses it, and onPageSelected updates it only
	 * after that refresh.
	 */
	private int currentPage = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_broke_container;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initView(View view) {
		pager = (SlideViewPager) findView(R.id.broke_containerpager);
		headerStub = (ViewStub) findView(R.id.broke_container_header);
		pageAdapter = new BrokePageAdapter(getChildFragmentManager());
		pager.setAdapter(pageAdapter);
		// The fields come from setData; if it was not called yet, null menu and settings are
		// passed.
		pageAdapter.setData(menuEntity, settingsEntity);
		// The stub is inflated only for a non-null, non-empty menu; otherwise headerView and
		// indicator stay null and no tabs are shown.
		if (menuEntity != null && menuEntity.getList().size() > 0) {
			headerView = headerStub.inflate();
			initHeader(headerView);
		}
		currentPage = 0;
	}

	@Override
	protected void afterViewInit() {
	}

	@Override
	public void onClick(View v) {

	}

	private void initHeader(View view) {
		indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
		// secondNavIsTop and topTitleHeight are inherited; the header height is forced to
		// topTitleHeight only when the second nav is on top and the height is not -1.
		if (secondNavIsTop && topTitleHeight != -1) {
			headerView
					.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							topTitleHeight));
		}
		indicator.setTop(secondNavIsTop);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new PageChangeListener());
	}

	public void setData(BrokeMenuEntity menuEntity,
			NewsBrokeSettingItem settingsEntity) {
		this.menuEntity = menuEntity;
		this.settingsEntity = settingsEntity;
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			((BrokeTabFragment) getParentFragment()).setCurrentTab(position);
			// Runs while currentPage still holds the old index, so the page being left is
			// refreshed; for example, moving from 0 to 2 refreshes page 0 and then sets
			// currentPage to 2.
			refreshCurrentPage();
			currentPage = position;
		}
	}

	public void refreshCurrentPage() {
		// The bounds check keeps a stale or negative index away from getItem, whose result is cast
		// to BrokeContent.
		if (pageAdapter != null && currentPage >= 0
				&& currentPage < pageAdapter.getCount()) {
			BrokeContent brokeContent = (BrokeContent) pageAdapter
					.getItem(currentPage);
			brokeContent.refreshList();
		}
	}
}
