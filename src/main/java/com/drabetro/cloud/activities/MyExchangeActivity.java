/*
 * Lists the goods exchanged under the bind id given in the intent, and loads all of them in one
 * request. afterViewInit shows the stored refresh time and starts loadRecords. A reply with
 * records fills the adapter and hides the empty layout. An empty reply or a failure shows the
 * empty layout with a no-data or failure image. Pull-down and the retry image run loadRecords
 * again, and tapping a row opens MyExchangeGoodDetailActivity for that record.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.ExchangeRecordAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.ExchangeRecordGood;
import com.drabetro.cloud.entities.ExchangeRecordGoodListEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

/**
 * 已兑换Activity
 */
public class MyExchangeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * bindId selects whose exchange records are requested, and it is also the preference key under
     * which the last refresh time is stored. statement is only passed on to the detail screen.
     */
    private String bindId, statement;
    /**
     * Refresh time in seconds since the epoch, converted to milliseconds when formatted. It is 0
     * when nothing has been stored.
     */
    private long lastRefreshTime = 0;
    private RelativeLayout titleLayout, emptyLayout;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TextView backButton, titleView;
    private ImageView loadImage;
    private ProgressBar loadProgress;
    /**
     * Holds the list from the last non-empty response. The adapter shows this same list, so a
     * tapped row position indexes straight into it.
     */
    private List<ExchangeRecordGood> goods;
    private ExchangeRecordAdapter adapter;
    /**
     * Handle of the latest records request, kept so onDestroy can cancel it.
     */
    private OpenCmsClient recordRequest;
    private boolean isLoading;
    private TextView loadText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.add_load_image:// 重新加载
                // Resets the refresh time, swaps the retry image for the progress bar and requests
                // the records again.
                lastRefreshTime = 0;
                showEmptyState(R.drawable.loading, R.string.loading);
                loadRecords();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.integarl_exchange_record_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bindId = getIntent().getStringExtra("bind_id");
        statement = getIntent().getStringExtra("statement");
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton = findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        titleView=findView(R.id.tx_indicatorcentra);
        titleView.setText(getResources().getString(R.string.for_record));
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        emptyLayout = findView(R.id.news_content_BigImageView);
        loadImage = findView(R.id.add_load_image);
        loadImage.setOnClickListener(this);
        loadText = findView(R.id.add_load_text);
        loadProgress = findView(R.id.add_load_progress);
        refreshListView = findView(R.id.myintegarl_plv);
        // Pull-up loading is off and scroll loading is on. Reaching the bottom ends in
        // onPullUpToRefresh, which only closes the footer because the records arrive in one
        // response.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new RefreshListener());
        // Pauses image loading while the list scrolls or flings.
        refreshListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        listView.setOnItemClickListener(this);
        adapter = new ExchangeRecordAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        // Reads the saved time in seconds, defaulting to 0, and multiplies it by 1000 for the
        // formatter; a stored 60 becomes 60000 ms.
        lastRefreshTime = XmlUtils.getInstance(this).getKeyLongValue(bindId, 0);
        if (refreshListView != null) {
            String label = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
            refreshListView.setLastUpdatedLabel(label);
        }
        loadRecords();
    }

    private void loadRecords() {
        // Results come back through the subscriber below. The returned handle is kept so onDestroy
        // can cancel it.
        recordRequest = CTMediaCloudRequest.getInstance().requestIntegarlExchangeRecord(bindId,
                ExchangeRecordGoodListEntity.class, new CmsSubscriber<ExchangeRecordGoodListEntity>(this) {
                    @Override
                    public void onSuccess(ExchangeRecordGoodListEntity data) {
                        handleRecords(data);
                    }

                    public void handleRecords(ExchangeRecordGoodListEntity entity) {
                        // A null entity, a null list or a total of 0 counts as no data: the
                        // no-data image is shown and the refresh indicator closed. goods and the
                        // adapter keep their earlier contents.
                        if (entity == null || entity == null || entity.getList() == null || entity.getTotal() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            showEmptyState(R.drawable.comment_nodata, R.string.load_fail_null);
                            finishRefresh(false);
                            return;
                        }
                        // goods and the adapter receive the same list, which openDetail relies on
                        // to map row positions to records.
                        goods = entity.getList();
                        adapter.setList(activity, goods);
                        showRecords(goods);
                        emptyLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String errStr) {
                        finishRefresh(false);
                        showLoadError(R.string.dataisfail);
                    }
                });
    }

    private void showRecords(List<ExchangeRecordGood> goods) {
        // Marks the list as complete and shows the footer text, since no further pages are
        // requested, then closes the pull-down indicator.
        refreshListView.setHasMoreData(false, getResources().getString(R.string.integarl_footer));
        refreshListView.onPullDownRefreshComplete();
    }

    /**
     * Toasts the given message, then shows the failure image in the empty layout.
     */
    private void showLoadError(int showTxtID) {
        ToastUtils.show(activity, activity.getString(showTxtID));
        showEmptyState(R.drawable.loading_cup, R.string.load_fail);
    }

    /**
     * R.drawable.loading is handled apart: it shows the progress bar instead of an image. Any
     * other drawable is set on the retry image, which stays the click target for reloading.
     */
    private void showEmptyState(int drawableId, int strId) {
        emptyLayout.setVisibility(View.VISIBLE);
        loadText.setText(strId);
        if (drawableId == R.drawable.loading) {
            loadImage.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
        } else {
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableId);
            loadImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the loading flag and closes both pull indicators, whichever one started the load. The
     * refresh time is saved only when isSetTime is true.
     */
    private void finishRefresh(boolean isSetTime) {
        isLoading = false;
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        if (isSetTime) {
            saveRefreshTime();
        }
    }

    private void saveRefreshTime() {
        String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(this).saveKey(bindId, lastRefreshTime);
        refreshListView.setLastUpdatedLabel(label);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openDetail(position);
    }

    /**
     * Passes the tapped record and the statement to MyExchangeGoodDetailActivity, which reads them
     * back under the keys good and statement.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(this, MyExchangeGoodDetailActivity.class);
        intent.putExtra("good", goods.get(position));
        intent.putExtra("statement", statement);
        startActivity(intent);
    }

    private class RefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
            // Reloads only while the activity reference kept by the base class is set.
            if (MyExchangeActivity.this.activity != null) {
                loadRecords();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {//滚动到的底部
            // There is nothing more to load, so the footer closes at once.
            refreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the records request held in recordRequest when the screen is destroyed.
        cancelApiRequest(recordRequest);
    }

}
