/*
 * Loads one live item's content and embeds a child fragment chosen by the item's type. initData
 * reads the live id and share site id from the arguments. afterViewInit starts the request, and
 * the loading view's retry starts it again. On success the entity is stored, and
 * showContentFragment adds a link, special-news or news-list fragment under a single tag. That
 * child is kept in currentFragment so that resume and pause events are passed on to it, and the
 * last request handle is handed over for cancelling in onDestroy.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.LiveCommonEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.loopj.android.http.RequestHandle;

/**
 * 直播内容
 */
public class LiveRelatedContent extends BaseFragment {
	private LoadingView loadingView;
	private LiveCommonEntity liveEntity;
	private int liveId;
	private String shareSiteId;
	private RequestHandle apiRequest;
	/**
	 * Child last shown. It is null until content loads, or if the type matched no case.
	 */
	private BaseFragment currentFragment;


	@Override
	public void onClick(View v) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.live_related_content;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		if (getArguments() != null) {
			// Bundle.getInt returns 0 when the key is absent, so a missing id becomes 0 rather
			// than an error.
			liveId = getArguments().getInt("liveId");
			shareSiteId = getArguments().getString("shareSiteId");
		}
	}

	@Override
	protected void initView(View view) {
		loadingView = (LoadingView) findView(R.id.loading_view);
		loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
			@Override
			public void onRetry() {
				requestLiveContent();
			}
		});
	}

	@Override
	protected void afterViewInit() {
		requestLiveContent();
	}

	/**
	 * 请求->直播内容
	 */
	private void requestLiveContent() {
		// Keeps a retry tap from starting a second request while one is still in flight.
		if (!loadingView.isLoading()) {
			loadingView.showLoading();
			// Only the newest handle is kept, and it is the one passed for cancelling in
			// onDestroy.
			apiRequest = ApiManager.getInstance().getLiveContent(currentActivity, liveId, shareSiteId, 0, new ApiCallbacks.LiveContentCallback() {
				@Override
				public void onFailure(String errorSr) {
					ToastUtils.show(currentActivity, errorSr);
					loadingView.showLoadFail();
				}

				@Override
				public void onSuccess(LiveCommonEntity entity) {
					// A successful but empty response shows the no-data state and adds no child
					// fragment.
					if (entity == null) {
						loadingView.showNoData();
					} else {
						loadingView.hide();
						liveEntity = entity;
						showContentFragment();
					}
				}
			});
		}
	}

	/**
	 * 根据type显示对应的显示页面
	 */
	private void showContentFragment() {
		String tag = LiveRelatedContent.class.getName().toString();
		FragmentManager fragmentManager = getChildFragmentManager();
		// If a child already exists under this tag it is reused, and the new entity's type is not
		// used to build another one.
		BaseFragment baseFragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
		Bundle bundle = new Bundle();
		String type = liveEntity.getType();
		// Type "3" gives a link page, "1" a special page and "2" a news list. Any other value
		// leaves baseFragment null, so nothing is added.
		if (baseFragment == null) {
			if ("3".equals(type)) {
				baseFragment = new LinkFragment();
				bundle.putString("url", liveEntity.getUrl());
			}
			if ("1".equals(type)) {
				baseFragment = new NewsSpecialFragment();
				NewItem newItem = new NewItem();
				newItem.setContentid("" + liveEntity.getId());
				newItem.setSiteid(shareSiteId);
				bundle.putSerializable("entity", newItem);
			}
			if ("2".equals(type)) {
				baseFragment = new LiveNewsItemFragment();
				bundle.putSerializable("entity", liveEntity.getList());
				bundle.putInt("liveId", liveId);
				bundle.putString("shareSiteId",shareSiteId);
			}

			if (baseFragment != null) {
				baseFragment.setArguments(bundle);
			}
		}
		// The isAdded check matters because FragmentManager throws IllegalStateException when the
		// same fragment is added twice.
		if (baseFragment != null && !baseFragment.isAdded()) {
			fragmentManager.beginTransaction().add(R.id.live_related_content, baseFragment, tag).show(baseFragment).commit();
		}
		currentFragment = baseFragment;
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		if (currentFragment!=null){
			currentFragment.onFragmentResume();
		}
	}

	@Override
	public void onFragmentPause() {
		super.onFragmentPause();
		if (currentFragment!=null){
			currentFragment.onFragmentPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hands the last request handle to the base class for cancelling once this fragment is
		// destroyed.
		cancleApiRequest(currentActivity, apiRequest);
	}
}
