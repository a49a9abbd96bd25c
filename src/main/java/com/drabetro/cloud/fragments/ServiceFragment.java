/*
 * Shows a pull-to-refresh list of service categories, topped by an optional paged header of
 * recommended services laid out four per page, with one dot indicator per page. initView wires the
 * list, header and retry handler, and afterViewInit starts a pull refresh whose listener calls
 * loadServiceData. On success the callback rebuilds the shared pageViews and indicators lists,
 * which the pager adapter and updateIndicator then read by matching index, and installs a new list
 * adapter. On failure it ends the refresh and shows a load-failed state whose retry starts the
 * same refresh again.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.adapters.ServiceTypeAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.ServiceNameEntity;
import com.drabetro.cloud.entities.ServiceRecommendEntity;
import com.drabetro.cloud.entities.ServiceTjEntity;
import com.drabetro.cloud.manager.ServiceJumpUtils;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * service
 */
public class ServiceFragment extends BaseFragment {
    private PullToRefreshListView refreshListView;
    private LoadingView loadingView;
    private ListView listView;
    private View headerView;
    private List<ServiceNameEntity> serviceTypes;
    private List<ServiceTjEntity> recommends;
    /**
     * Page i of the header pager; rebuilt from scratch on every successful load.
     */
    private List<View> pageViews;
    /**
     * Dot for page i, kept at the same index as its page in pageViews so updateIndicator can match
     * them by position.
     */
    private List<ImageView> indicators;
    /**
     * 每个item的宽= 屏幕宽度 除 4
     */
    private int pageWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.service_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        int width=ScreenUtils.getScreenWidth(currentActivity);
        // Integer division drops the remainder, so a 1080 or 1081 pixel wide screen both give 270
        // per slot.
        pageWidth=width/4;
	// Both lists must exist before any load, because onSuccess clears them without a null check.
	pageViews = new ArrayList<View>();
	indicators = new ArrayList<ImageView>();
	refreshListView = (PullToRefreshListView) findView(R.id.pull_list);
	refreshListView.setOnRefreshListener(new PullRefreshListener());
	// Only pull-down refresh is used; onPullUpToRefresh does nothing.
	refreshListView.setPullLoadEnabled(false);
	refreshListView.setScrollLoadEnabled(false);
	loadingView = (LoadingView) findView(R.id.loading_view);
	listView = refreshListView.getRefreshableView();
	// Inflated once without a parent and reused across loads; each successful load removes it and
	// adds it back only when recommendations exist.
	headerView = View.inflate(currentActivity, R.layout.view_service_recommend, null);
	loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
	    @Override
	    public void onRetry() {
		loadingView.showLoading();
		// Starts a refresh the same way afterViewInit does, so the listener reaches
		// loadServiceData again.
		refreshListView.doPullRefreshing(true, 50);
	    }
	});
    }

    @Override
    protected void afterViewInit() {
	loadingView.showLoading();
	refreshListView.doPullRefreshing(true, 50);

    }

    /**
     * 计算需要的页数，每页4个
     */
    public int countPages(int size) {
        int pages ;
        // Ceiling of size / 4: 8 items give 2 pages, 9 give 3, and 0 gives 0.
        if(size%4==0) {
            pages=size/4;
        } else {
            pages=size/4+1;
        }
        return pages;
    }
    /**
     * 请求网络获取数据
     */
    private void loadServiceData() {
	ApiManager.getInstance().getServiceRecommend(getActivity(), new ApiCallbacks.ServiceCallback() {
	    @Override
	    public void onSuccess(final ServiceRecommendEntity entity) {
		// Runs before the content check, so the refresh indicator stops and the update label is
		// set even when the result is empty.
		finishRefresh(true);
		serviceTypes = entity.getService_type();
		recommends = entity.getRecommends();
                // Without clearing, a second refresh would append new pages and dots after the old
                // ones.
                pageViews.clear();
                indicators.clear();
            // Content is shown if either list has items; serviceTypes is still handed to the list
            // adapter when only recommends has entries.
            if (((serviceTypes != null && serviceTypes.size() > 0) || (recommends != null && recommends
                        .size() > 0))) {
                    // Removing first keeps the header from being added twice across refreshes and
                    // leaves it off when recommends is now empty.
                    listView.removeHeaderView(headerView);
                    if (recommends!=null&&recommends.size()>0) {
                        listView.addHeaderView(headerView);


                        final int sizes = recommends.size();
                        ViewPager serviceViewpager = (ViewPager) headerView.findViewById(R.id.viewpager);
                        LinearLayout lla = (LinearLayout) headerView.findViewById(R.id.lla);
                        // Drops the dots from the previous load before new ones are added.
                        lla.removeAllViews();
                        serviceViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                updateIndicator(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                        });
                        // Dot size and margins are given in raw pixels, not scaled for density.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 15);
                        lp.setMargins(10, 5, 0, 0);

                        final int lengs = countPages(sizes);
                        // Items on a partial last page: 9 items leave 1, while 8 leave 0, meaning
                        // the last page is full.
                        int lastPageSize = sizes % 4;
                        for (int i = 0; i < lengs; i++) {
                            LinearLayout ll = new LinearLayout(currentActivity);
                            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            ll.setOrientation(LinearLayout.HORIZONTAL);
                            int loop;
                            // Only the last page can be short, and only when lastPageSize is not
                            // zero.
                            if (i == lengs - 1 && lastPageSize != 0) {
                                loop = lastPageSize;
                            } else {
                                loop = 4;
                            }

                            for (int j = 0; j < loop; j++) {
                                // lastPageSize is at most 3, so every four-item page is centred
                                // while a short last page stays left-aligned; with 9 items pages 0
                                // and 1 are centred and page 2 holds one left-aligned item.
                                if (loop != lastPageSize) {
                                    ll.setGravity(Gravity.CENTER_HORIZONTAL);
                                }
                                View imaview = LayoutInflater.from(getActivity()).inflate(R.layout.layoutview, null);
                                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(pageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                imaview.setLayoutParams(params);
                                ll.addView(imaview);
                                ImageView image1 = (ImageView) imaview.findViewById(R.id.icon_1);
                                TextView tv1 = (TextView) imaview.findViewById(R.id.title1);
                                // Item index is page * 4 + slot, so page 1 slot 2 shows
                                // recommendation 6.
                                ImageLoadUtils.display(currentActivity, entity.getRecommends().get(i * 4 + j).getIco(), image1, R.drawable.loading_default_bg_1v1, ImageOptionsUtils.getListOptions(9));
                                tv1.setText(entity.getRecommends().get(i * 4 + j).getName());
                                // Copies of the loop indexes for the listener, which looks the
                                // item up again in entity at click time.
                                final int first = i;
                                final int two = j;
                                image1.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        String from = entity.getRecommends().get(first * 4 + two).getFrom();
                                        boolean local = entity.getRecommends().get(first * 4 + two).isLocal();
                                        String title = entity.getRecommends().get(first * 4 + two).getName();
                                        // The local flag is passed on as the text "true" or
                                        // "false".
                                        ServiceJumpUtils.jump(currentActivity, title, from, local + "", true);
                                    }


                                });
                            }
                            pageViews.add(ll);
                            ImageView im = new ImageView(getActivity());
                            // The first dot starts highlighted because the pager shows page 0 once
                            // its adapter is set.
                            if (i == 0) {
                                im.setImageResource(R.drawable.doctwo);
                            } else {
                                im.setImageResource(R.drawable.doc);
                            }
                            lla.addView(im, lp);
                            indicators.add(im);
                        }

                        ServicePageAdapter servicePageAdapter = new ServicePageAdapter(pageViews);
                        serviceViewpager.setAdapter(servicePageAdapter);
                    }
                    // A new list adapter is built on every successful load, and it receives this
                    // fragment as well as the categories.
                    ServiceTypeAdapter serviceListViewAdapter = new ServiceTypeAdapter(serviceTypes, currentActivity,ServiceFragment.this);
                    listView.setAdapter(serviceListViewAdapter);
                    serviceListViewAdapter.notifyDataSetChanged();
                    loadingView.hide();
                } else {
		    loadingView.showNoData();
		}
            }

	    @Override
	    public void onFailure(String errorSr) {
		finishRefresh(false);
		loadingView.showLoadFail();
	    }
	});
    }

    private void updateIndicator(int position) {
	// Highlights only the dot whose index equals the selected page and resets all the others.
	for (int i = 0; i < indicators.size(); i++) {
	    if (i == position) {
		indicators.get(i).setImageResource(R.drawable.doctwo);
	    } else {
		indicators.get(i).setImageResource(R.drawable.doc);
	    }
	}
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Ends both pull directions; the last-updated label changes only when isSetTime is true, which
     * the success path passes.
     */
    private void finishRefresh(boolean isSetTime) {
	refreshListView.onPullDownRefreshComplete();
	refreshListView.onPullUpRefreshComplete();
	if (isSetTime) {
	    updateRefreshTime();
	}
    }

    private void updateRefreshTime() {
	String text = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
	refreshListView.setLastUpdatedLabel(text);
    }

    /**
     * Routes every pull-down refresh into loadServiceData.
     */
    private class PullRefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {

	@Override
	public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
	    loadServiceData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {

	}
    }

    /**
     * Serves the prebuilt page layouts; it keeps the list it is given rather than copying it.
     */
    class ServicePageAdapter extends PagerAdapter {
	private List<View> pageViews;

	public ServicePageAdapter(List<View> viewList) {
	    this.pageViews = viewList;
	}

	@Override
	public int getCount() {
	    return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	    return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	    // position is always below getCount here, so the modulo leaves it unchanged.
	    container.removeView(pageViews.get(position % pageViews.size()));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    // The page view itself is returned as the key object, which is why isViewFromObject
	    // compares by identity.
	    container.addView(pageViews.get(position % pageViews.size()));
	    return pageViews.get(position % pageViews.size());
	}
    }

}
