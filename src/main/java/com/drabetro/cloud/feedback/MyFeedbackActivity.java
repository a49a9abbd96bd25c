/*
 * Lists the signed-in member's feedback in a pull-to-refresh list, 15 entries per request, and
 * opens FeedbackDetailActivity for a tapped row. A pull-down sets page to 1 and requests it.
 * Scrolling to the end requests the next page only while the last response's nextpage flag was
 * true. page advances only after a non-empty success, so page 1 replaces the adapter's data and
 * later pages append to it. Every finished request, success or failure, stops both refresh
 * indicators and saves the finish time in seconds under MYFEEDBACK_REFRESH_TIME. On the next
 * launch that value seeds the "last updated" label.
 */
package com.drabetro.cloud.feedback;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MyFeedbackEntity;
import com.drabetro.cloud.entities.MyFeedbackItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class MyFeedbackActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private RelativeLayout titleLayout;
    private TextView backText;
    private TextView centerTitle;
    private LoadingView loadingView;
    private PullToRefreshListView listView;
    private ListView listViewContent;
    private MyFeedbackAdapter adapter;
    /**
     * Page size sent with every request; this screen never changes it.
     */
    private int pageSize = 15;
    /**
     * One-based page number to request next; it stays 0 until a pull-down or a retry sets it to 1.
     */
    private int page;
    /**
     * Copied from the last successful non-empty response; false at start, so a scroll-load before
     * the first page arrives only ends the indicators.
     */
    private boolean hasNextPage;
    /**
     * Seconds since the epoch; the label formatter needs milliseconds, hence the *1000 and /1000
     * conversions below.
     */
    private long lastRefreshTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_my_suggestion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        backText = (TextView) findView(R.id.tx_indicatorright);
        centerTitle = (TextView) findView(R.id.tx_indicatorcentra);
        loadingView = (LoadingView) findView(R.id.loading_view);
        listView = (PullToRefreshListView) findView(R.id.pull_to_refresh_listView);
        // The pull-up gesture is off; loading more is triggered by scrolling to the end of the
        // list instead.
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(new RefreshListener());
        // Image loading is paused while the list scrolls and while it flings (both flags true).
        listView.setOnScrollListener(
                new PauseOnScrollListener(imageLoader, true, true));
        listViewContent = listView.getRefreshableView();
        // An empty drawable as the selector removes the pressed-row highlight.
        listViewContent.setSelector(new BitmapDrawable());
        adapter = new MyFeedbackAdapter(this);
        listViewContent.setAdapter(adapter);
        listViewContent.setOnItemClickListener(this);
        listViewContent.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void afterViewInit() {
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        centerTitle.setText(R.string.my_feedback);
        backText.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backText, R.string.txicon_top_back_48, R.color.color_ffffff);
        // Retry goes through loadData, which shows the loading view; the pull gestures call
        // requestFeedbacks directly and leave the loading view as it was.
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                page = 1;
                lastRefreshTime = 0;
                loadData();
            }
        });
        lastRefreshTime = XmlUtils.getInstance(this).getKeyLongValue("MYFEEDBACK_REFRESH_TIME", 0);
        if (listView != null) {
            // The stored value is in seconds, so it is scaled to milliseconds for the formatter;
            // with the default 0 the label is built from epoch zero.
            String text = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
            listView.setLastUpdatedLabel(text);
        }
        // Starts the first load by running a pull-down refresh, which goes to onPullDownToRefresh
        // and requests page 1.
        listView.doPullRefreshing(true, 50);
    }

    private void loadData() {
        // If the loading view already reports loading, the retry is dropped so two requests are
        // not sent.
        if (!loadingView.isLoading()) {
            loadingView.showLoading();
            requestFeedbacks();
        }
    }

    private void requestFeedbacks() {
        CTMediaCloudRequest.getInstance().requestMyFeedback(
                AccountUtils.getMemberId(this), page,
                pageSize, MyFeedbackEntity.class, new CmsSubscriber<MyFeedbackEntity>(this) {
                    @Override
                    public void onSuccess(MyFeedbackEntity myFeedbackEntity) {
                        // A null entity or a total of 0 shows the no-data state, even when this
                        // was a later page; page is not advanced, so the same page is asked for
                        // next time.
                        if (null != myFeedbackEntity && myFeedbackEntity.getTotal() > 0) {
                            loadingView.hide();
                            hasNextPage = myFeedbackEntity.isNextpage();
                            // Example: the first success with page 1 replaces the data and page
                            // becomes 2; the next scroll-load then requests page 2 and appends it.
                            if (page == 1) {
                                adapter.setData(activity, myFeedbackEntity.getInfos());
                            } else {
                                adapter.addData(myFeedbackEntity.getInfos());
                            }
                            page++;
                        } else {
                            loadingView.showNoData();
                        }
                        // Runs on both branches so the spinners stop and the refresh time is
                        // saved.
                        onRequestDone();
                    }

                    @Override
                    public void onFailure(String errStr) {
                        loadingView.showLoadFail();
                        onRequestDone();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(activity, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyFeedbackItemEntity feedbackItem = adapter.getItem(position);
        Intent intent = new Intent(activity, FeedbackDetailActivity.class);
        // The entity is passed whole as a Serializable extra under the key FeedbackDetailActivity
        // reads back.
        intent.putExtra("MyFeedbackItemEntity", feedbackItem);
        startActivity(intent);
    }

    /**
     * Both indicators are ended because either gesture could have started the request.
     */
    private void onRequestDone() {
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
        saveRefreshTime();
    }

    private void saveRefreshTime() {
        String text = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Saved in seconds, matching the *1000 applied when it is read back in afterViewInit.
        lastRefreshTime = (System.currentTimeMillis()) / 1000;
        XmlUtils.getInstance(this).saveKey("MYFEEDBACK_REFRESH_TIME", lastRefreshTime);
        listView.setLastUpdatedLabel(text);
    }

    private class RefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
            page = 1;
            requestFeedbacks();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
            // With no next page, nothing is requested: the indicators stop and the footer is
            // marked as having no more data.
            if (hasNextPage) {
                requestFeedbacks();
            } else {
                listView.onPullDownRefreshComplete();
                listView.onPullUpRefreshComplete();
                listView.setHasMoreData(false);
            }
        }
    }
}
