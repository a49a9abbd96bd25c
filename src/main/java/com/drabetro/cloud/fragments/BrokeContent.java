/*
 * Shows one page of broke items, read from fragment arguments: a menu item, settings and an
 * isMyBroke flag. Pages of 15 are loaded through ApiManager into BrokeItemAdapter, inside a
 * pull-to-refresh list with an overlay for loading, failure and empty states. Non-"my" lists also
 * get a banner header. The requesting flag lets only one request run at a time, because loadPage
 * does nothing while it is set. nextPage and totalPages drive paging. onLoadFinished clears the
 * flags, stops the indicators, sets has-more from the response and saves the refresh time in
 * seconds, which reloadData uses to refresh at most once every 300 seconds. A tapped row opens
 * BrokeDetailActivity, but only while the network is available.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.broken.BrokeDetailActivity;
import com.drabetro.cloud.adapters.BrokeItemAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BrokeItem;
import com.drabetro.cloud.entities.BrokeItemEntity;
import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.drabetro.cloud.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.views.BannerView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import java.util.List;

public class BrokeContent extends BaseFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		PullToRefreshBases.OnRefreshListener<ListView> {

	private PullToRefreshListView listView;
	private RelativeLayout emptyLayout;
	private ImageView loadImage;
	private TextView loadText;
	private ProgressBar loadProgress;
	private ListView contentListView;

	private BrokeItemAdapter adapter;
	private BrokeMenuEntity.BrokeMenuItem menuItem;
	private NewsBrokeSettingItem settingsEntity;
	/**
	 * True from the start of loadPage until either callback runs onLoadFinished.
	 */
	private boolean requesting = false;
	/**
	 * Set by reloadData and cleared in onLoadFinished, so a reload is not triggered again while
	 * its own refresh is still pending.
	 */
	private boolean loading;
	/**
	 * Computed only from the first page's total; later pages never change it.
	 */
	private int totalPages;
	private long lastRefreshTime = 0;
	/**
	 * One-based number of the next page to fetch; 1 means no page has loaded yet, and it advances
	 * only when a response carries a non-null list.
	 */
	private int nextPage = 1;
	private int pageSize = 15;
	/**
	 * Preference key for the last refresh time, in seconds.
	 */
	private final String refreshTimeKey = "broke_refresh_time";
	private boolean isMyBroke = false;
	/**
	 * Cached after resolveMemberId finds an account; it stays null for non-"my" lists.
	 */
	private String memberId = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_load_image:
			// Tapping the failure image clears the refresh time and reloads page 1, unless a
			// request is still running.
			lastRefreshTime = 0;
			if (!requesting) {
				showState(R.drawable.loading, R.string.loading);
				loadPage(true, 1);

			}
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_broke_content;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle arg = getArguments();
		if (arg != null) {
			menuItem = (BrokeMenuEntity.BrokeMenuItem) arg
					.getSerializable("menuItem");
			settingsEntity = (NewsBrokeSettingItem) arg
					.getSerializable("settingsEntity");
			// A missing flag reads as false.
			isMyBroke = arg.getBoolean("isMyBroke");
		}
	}

	@Override
	protected void initView(View view) {
		emptyLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
		loadImage = (ImageView) findView(R.id.add_load_image);
		loadImage.setOnClickListener(this);
		loadText = (TextView) findView(R.id.add_load_text);
		loadProgress = (ProgressBar) findView(R.id.add_load_progress);
		emptyLayout.setVisibility(View.GONE);
		listView = (PullToRefreshListView) findView(R.id.searchnews_listview);
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		listView.setOnRefreshListener(this);

		contentListView = listView.getRefreshableView();
		// The adapter is built from the argument values, so initData must have run before
		// initView.
		adapter = new BrokeItemAdapter(currentActivity, menuItem,
				settingsEntity, isMyBroke);
		contentListView.setSelector(new BitmapDrawable());
		contentListView.setAdapter(adapter);
		contentListView.setOnItemClickListener(this);

		// The loading overlay stays until a response hides it or replaces it with a failure or
		// empty state.
		showState(R.drawable.loading, R.string.loading);
		lastRefreshTime = XmlUtils.getInstance(currentActivity).getKeyLongValue(
				refreshTimeKey, 0);
		if (listView != null) {
			String text = TimerUtils
					.formatFreshDateTime((lastRefreshTime) * 1000);
			listView.setLastUpdatedLabel(text);
		}

		listView.doPullRefreshing(true, 50);

	}

	@Override
	public void reloadData() {
		if (listView != null && !loading) {
			// Example: last refresh at 1000 s and now 1200 s gives 200, which is not over 300, so
			// nothing happens; at 1301 s it reloads. A value of 0, never saved or reset by a tap
			// on the failure image, always reloads.
			if (((System.currentTimeMillis()) / 1000) - lastRefreshTime > 300
					|| lastRefreshTime == 0) {
				loading = true;
				listView.doPullRefreshing(true, 50);
			}
		}
	}

	@Override
	protected void afterViewInit() {
	}

	private void showState(int imageRes, int strRes) {
		emptyLayout.setVisibility(View.VISIBLE);
		loadText.setText(strRes);
		// R.drawable.loading acts as a marker for the spinner; any other resource is shown in the
		// tappable image view.
		if (imageRes == R.drawable.loading) {
			loadProgress.setVisibility(View.VISIBLE);
			loadImage.setVisibility(View.GONE);
		} else {
			loadImage.setVisibility(View.VISIBLE);
			loadProgress.setVisibility(View.GONE);
			loadImage.setImageResource(imageRes);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
		loadFirstPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
		// nextPage - 1 is the last page loaded. Example: with totalPages 3 and nextPage 3, page 2
		// < 3, so page 3 is requested; afterwards nextPage is 4, 3 is not < 3, and the end-of-data
		// toast appears.
		if (nextPage > 1) {
			int loadPage = nextPage - 1;
			if (loadPage < totalPages) {
				loadPage(false, nextPage);
			} else {
				// No request is made here, so the flag and indicators are reset directly instead
				// of through onLoadFinished.
				requesting = false;
				listView.onPullDownRefreshComplete();
				listView.onPullUpRefreshComplete();
				listView.setHasMoreData(false);
				ToastUtils.show(currentActivity,
						currentActivity.getString(R.string.dataisover));
			}
		} else {
			loadFirstPage();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BrokeItem item;
		// A single header (the banner) shifts adapter positions by one; for example, list position
		// 1 maps to item 0.
		if (contentListView.getHeaderViewsCount() == 1) {
			item = adapter.getItem(position - 1);
		} else {
			item = adapter.getItem(position);
		}
		if (AppUtil.isNetworkAvailable(currentActivity)) {
			// The adapter is refreshed and the tapped row's title is recolored right away, before
			// the detail screen opens.
			adapter.refresh();
			TextView titleView = (TextView) view.findViewById(R.id.broke_title);
			if (titleView != null) {
				titleView.setTextColor(getResources().getColorStateList(
						R.color.color_8c8c8c));
			}
			Intent intent = new Intent(currentActivity, BrokeDetailActivity.class);
			intent.putExtra("entity", item);
			intent.putExtra("settingsEntity", settingsEntity);
			intent.putExtra("isMyBroke", isMyBroke);
			currentActivity.startActivity(intent);
			AnimationUtil.setAcitiityAnimation(currentActivity, 0);
		} else {
			ToastUtils.show(currentActivity,
					currentActivity.getString(R.string.nonet));
		}
	}

	private void loadFirstPage() {
		loadPage(true, 1);
	}

	/**
	 * 区分请求是我的爆料还是一般页面的请求
	 */
	private void loadPage(final boolean isFirstPage, final int page) {
		// A call made while another request runs is dropped, and no callback follows for it.
		if (!requesting) {
			requesting = true;
			if (isMyBroke) {
				memberId = resolveMemberId();
			}
			// "-1" is sent as the id when there is no menu item.
			String brandId = "-1";
			if (menuItem != null) {
				brandId = menuItem.getId();
			}
			ApiManager.getInstance().requestBrokeList(currentActivity, page, pageSize, brandId,
					memberId, isMyBroke, new ApiCallbacks.BrokeCallback() {
						@Override
						public void onFailure(String errorSr) {
							// A null entity leaves the has-more state as it was; the failure
							// overlay then covers the list even if items are already shown.
							onLoadFinished(null);
							ToastUtils.show(currentActivity, errorSr);
							showState(R.drawable.loading_cup, R.string.load_fail);
						}

						@Override
						public void onSuccess(BrokeItemEntity entity) {
							onLoadFinished(entity);
							// Header count 0 means the banner has not been added yet.
							if (!isMyBroke
									&& contentListView.getHeaderViewsCount() == 0) {
								// A banner is added on the first successful response only, while
								// the list has no header yet.
								BannerView banner = new BannerView(
										currentActivity);
								banner.addToListView(contentListView, menuItem);
							}
							if (isFirstPage) {
								// Ceiling division: a total of 31 gives 31 % 15 = 1, so 31 / 15 +
								// 1 = 3 pages; 30 gives 2; 0 gives 0.
								totalPages = entity.getTotal()
										% pageSize == 0 ? entity
										.getTotal() / pageSize
										: entity.getTotal() / pageSize
												+ 1;
								// A null list on the first page shows the empty-data overlay and
								// leaves nextPage and the old items as they were.
								if (entity.getList() != null) {
									nextPage = page + 1;
									// Clearing before adding makes a refresh replace the list
									// instead of appending to it.
									adapter.clear();
									List<BrokeItem> items = entity.getList();
									adapter.addItems(items);
									emptyLayout.setVisibility(View.GONE);
								} else {
									showState(R.drawable.comment_nodata,
											R.string.load_fail_null);
								}
							} else {
								// A null list on a later page leaves nextPage unchanged, so the
								// next pull-up asks for the same page again.
								if (entity.getList() != null) {
									nextPage = page + 1;
									List<BrokeItem> items = entity.getList();
									adapter.addItems(items);
								}
							}
						}
					});
		}
	}

	/**
	 * Runs first in both callbacks, so requesting is already false while the callback updates the
	 * list.
	 */
	private void onLoadFinished(BrokeItemEntity entity) {
		requesting = false;
		loading = false;
		listView.onPullDownRefreshComplete();
		listView.onPullUpRefreshComplete();
		if (entity != null) {
			// Has-more follows the server's nextpage flag, separate from the totalPages check used
			// in onPullUpToRefresh.
			if (!entity.isNextpage()) {
				listView.setHasMoreData(false);
			} else {
				listView.setHasMoreData(true);
			}
		}
		saveRefreshTime();
	}

	private void saveRefreshTime() {
		String text = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
		lastRefreshTime = System.currentTimeMillis() / 1000;
		XmlUtils.getInstance(currentActivity).saveKey(refreshTimeKey,
				lastRefreshTime);
		listView.setLastUpdatedLabel(text);
	}

	private String resolveMemberId() {
		// Once a member id is found it is reused; without an account this returns null, and the
		// lookup runs again on the next load.
		if (memberId != null) {
			return memberId;
		}
		AccountEntity accountEntity = AccountUtils
				.getAccountEntity(currentActivity);
		if (accountEntity != null) {
			memberId = accountEntity.getMemberid();
		}
		return memberId;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		BrokeItem item = null;
		// Same header offset as in onItemClick.
		if (contentListView.getHeaderViewsCount() == 1) {
			item = adapter.getItem(position - 1);
		} else {
			item = adapter.getItem(position);
		}
		// Status "2" together with no network only shows a toast; returning false never consumes
		// the long click.
		if ("2".equals(item.getStatus())
				&& !AppUtil.isNetworkAvailable(currentActivity)) {
			ToastUtils.show(currentActivity,
					currentActivity.getString(R.string.nonet));
		}
		return false;
	}

	public void refreshList() {
		// Called by BrokeContainers on a page change; before initView the adapter is null and the
		// call does nothing.
		if (adapter != null) {
			adapter.refresh();
		}
	}
}
