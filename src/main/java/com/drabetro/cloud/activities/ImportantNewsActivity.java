/*
 * Shows the important-news screen: one request fetches today's, yesterday's and past news, and
 * each non-empty list becomes a group of an expandable list, fully expanded and not collapsible. A
 * loading layout covers the list while the request runs and then shows a failure or no-data
 * message; tapping it retries after a failure. Tapping a child marks it read, maps the tapped
 * position to a flat index in newItems, and opens the detail screen with just that one item. The
 * pending request is handed to cancleApiRequest in onDestroy.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.NewsGroupAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.IphoneTreeView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日重要新闻
 * 
 */
public class ImportantNewsActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

	/** 返回 */
	private TextView backButton;
	/** 标题 */
	private TextView titleText;
	/** 内容 */
	protected ArrayList<List<ImportantNewsEntity.ImportantNews>> groupedNews;
	/** 分组标题 */
	protected ArrayList<String> groupTitles;
	/** 标题栏背景 */
	private RelativeLayout titleLayout;
	/**
	 * Handle of the pending news request, kept so onDestroy can cancel it.
	 */
	private RequestHandle request;
	/** 列表适配器 */
	private NewsGroupAdapter adapter;
	/** 列表 */
	protected IphoneTreeView newsListView;
	/** 加载的图片 */
	private ImageView loadingImage;
	/** 加载的text */
	private TextView loadingText;
	/** 加载的progressBar */
	private ProgressBar loadingProgress;
	/** 加载的布局 */
	private RelativeLayout loadingLayout;
	/** 新闻详情用 */
	protected List<NewItem> newItems;
	/** 是否加载中 */
	private boolean loading = false;

	@Override
	protected int getLayoutId() {
		return R.layout.aty_importantnews;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initView() {
		titleLayout = findView(R.id.title_layout);
		titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

		backButton = findView(R.id.tx_indicatorright);
		backButton.setOnClickListener(this);

		titleText = findView(R.id.tx_indicatorcentra);
		titleText.setText(R.string.importantnews);
		BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

		newsListView = findView(R.id.importantnews_listview);
		loadingLayout = findView(R.id.news_content_BigImageView);
		loadingLayout.setOnClickListener(this);
		loadingImage = findView(R.id.add_load_image);
		loadingText = findView(R.id.add_load_text);
		loadingProgress = findView(R.id.add_load_progress);

	}

	@Override
	protected void afterViewInit() {
		groupTitles = new ArrayList<String>();
		groupedNews = new ArrayList<List<ImportantNewsEntity.ImportantNews>>();
		newItems = new ArrayList<NewItem>();
		// The adapter is built on the still-empty lists here; onSuccess later hands it the new
		// lists through setData.
		adapter = createAdapter();
		newsListView.setAdapter(adapter);
		TextView header = adapter.createHeaderView(this);
		// The header keeps the height set by the adapter's own header view, and the width is
		// MATCH_PARENT.
		newsListView.setHeaderView(header, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, header.getLayoutParams().height));
		newsListView.setOnChildClickListener(this);
		// A BitmapDrawable with no bitmap draws nothing, so rows show no pressed highlight.
		newsListView.setSelector(new BitmapDrawable());
		newsListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Consuming every group click keeps groups from collapsing, since all of them are
				// expanded after loading.
				return true;
			}
		});
		// Image loading pauses while the list scrolls or flings.
		newsListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		loadNews();
	}

	/**
	 * Overridable factory; it reads groupTitles, groupedNews and newsListView, so it must run
	 * after afterViewInit has set them.
	 */
	protected NewsGroupAdapter createAdapter() {
		return new NewsGroupAdapter(groupTitles, groupedNews, newsListView, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_indicatorright: // 返回
			finishActi(this, 0);
			break;
		case R.id.news_content_BigImageView:
			// loading is cleared only in onFailure, so a tap here reloads only after a failed
			// request, not while one is running.
			if (!loading) {
				loadNews();
			}
			break;
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		ReadedItemDao.markAsRead(this, v);
		NewItem item = ActivityUtils.importantNewsToNewItem(groupedNews.get(groupPosition).get(childPosition));
		int appId = item.getAppid();
		Bundle bundle = new Bundle();
		NewsItemEntity newsItemEntity = new NewsItemEntity();
		// newItems holds the items of all groups flattened in group order, so the flat index is
		// the child index plus the sizes of the earlier groups; with groups of sizes 3, 2 and 4,
		// child 1 of group 2 gives 3 + 2 + 1 = 6. At most three groups exist, so the else branch
		// covers group 2.
		int position = 0;
		if (groupPosition == 0) {
			position = childPosition;
		} else if (groupPosition == 1) {
			position = groupedNews.get(0).size() + childPosition;
		} else {
			position = groupedNews.get(0).size() + groupedNews.get(1).size() + childPosition;
		}
		// The detail screen gets a one-item list, so the entity position is 0 rather than the flat
		// index.
		List<NewItem> lists = new ArrayList<NewItem>();
		lists.add(newItems.get(position));
		newsItemEntity.setPosition(0);
		newsItemEntity.setLists(lists);
		bundle.putSerializable("entity", newsItemEntity);
		ActivityUtils.startNewsDetailActivity(this, appId, new Intent(), bundle, item, true);
		return true;
	}

	/**
	 * The loading drawable is shown as the ProgressBar; any other drawable id is shown in the
	 * ImageView with the bar hidden.
	 */
	private void showLoadingState(int image, int text) {
		loadingText.setText(text);
		if (image == R.drawable.loading){
			loadingProgress.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.GONE);
		} else {
			loadingImage.setVisibility(View.VISIBLE);
			loadingProgress.setVisibility(View.GONE);
			loadingImage.setImageResource(image);
		}
	}

	private void loadNews() {
		loadingLayout.setVisibility(View.VISIBLE);
		showLoadingState(R.drawable.loading, R.string.loading);
		loading = true;
		// The list stays hidden until a non-empty result arrives.
		newsListView.setVisibility(View.GONE);
		request = ApiManager.getInstance().getImportantNews(this, new ApiCallbacks.ImportantNewsCallback() {

			@Override
			public void onFailure(String errorSr) {
				ToastUtils.show(ImportantNewsActivity.this, getString(R.string.dataisfail));
				loading = false;
				newsListView.setVisibility(View.GONE);
				showLoadingState(R.drawable.loading_cup, R.string.load_fail);
			}

			@Override
			public void onSuccess(ImportantNewsEntity entity) {
				if (entity != null) {
					// Fresh lists replace the fields, so onChildClick reads the groups of the
					// latest result; the adapter keeps the old ones until setData below.
					groupedNews = new ArrayList<List<ImportantNewsEntity.ImportantNews>>();
					List<ImportantNewsEntity.ImportantNews> todaylist = entity.getToday();
					List<ImportantNewsEntity.ImportantNews> yesterdaylist = entity.getYesterday();
					List<ImportantNewsEntity.ImportantNews> pastlist = entity.getPast();

					groupTitles = new ArrayList<String>();
					// Groups are added in the order today, yesterday, past and only when
					// non-empty, so a group index does not name a fixed day; newItems is filled in
					// the same order, which the flat index in onChildClick relies on.
					if (todaylist != null && !todaylist.isEmpty()) {
						groupTitles.add(getString(R.string.today));
						groupedNews.add(todaylist);

						for (ImportantNewsEntity.ImportantNews importantNews : todaylist) {
							newItems.add(ActivityUtils.importantNewsToNewItem(importantNews));
						}

					}
					if (yesterdaylist != null && !yesterdaylist.isEmpty()) {
						groupTitles.add(getString(R.string.yesterday));
						groupedNews.add(yesterdaylist);

						for (ImportantNewsEntity.ImportantNews importantNews : yesterdaylist) {
							newItems.add(ActivityUtils.importantNewsToNewItem(importantNews));
						}
					}
					if (pastlist != null && !pastlist.isEmpty()) {
						groupTitles.add(getString(R.string.past));
						groupedNews.add(pastlist);

						for (ImportantNewsEntity.ImportantNews importantNews : pastlist) {
							newItems.add(ActivityUtils.importantNewsToNewItem(importantNews));
						}
					}
					adapter.setData(groupTitles, groupedNews);
					// Null removes the default expand arrow; each group is then given state 1 and
					// expanded.
					newsListView.setGroupIndicator(null);
					for (int i = 0; i < groupTitles.size(); i++) {
						adapter.setGroupState(i, 1);
						newsListView.expandGroup(i);
					}
					// When all three lists are null or empty, the no-data message stays over the
					// hidden list.
					if (groupedNews.isEmpty()) {
						showLoadingState(R.drawable.comment_nodata, R.string.load_fail_null);
					}else {
						newsListView.setVisibility(View.VISIBLE);
						loadingLayout.setVisibility(View.GONE);
					}
				} else {
					showLoadingState(R.drawable.comment_nodata, R.string.load_fail_null);
				}
			}
		});
	}

	/**
	 * Back closes through finishActi and consumes the key; other keys fall through to the base
	 * class.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActi(this, 0);
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	protected void onDestroy() {
		super.onDestroy();
		// Passes the last request handle to cancleApiRequest after the base teardown.
		cancleApiRequest(this, request);
	}
}
