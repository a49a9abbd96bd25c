/*
 * Shows a two-column grid of video news items for the module menu and content id passed in the
 * intent, loaded page by page through getReadmeNewsItems. The first load drives the full-screen
 * LoadingView (spinner, failure with retry, or empty). A pull-down refresh reloads page 1 and
 * replaces the list, and scrolling to the end requests pageIndex and appends the items. The
 * LoadingView's loading flag makes sure only one request runs at a time. Each finished request
 * stores the refresh time under FRESH_TIME_KEY and updates the label. The pending request is
 * cancelled in onDestroy.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.VideoNewsAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.views.GridViewWithHeaderAndFooter;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshGridView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;

/**
 * 资讯内容页视频页面
 */
public class ReadmeVideoNewsActvity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBases
        .OnRefreshListener<GridViewWithHeaderAndFooter> {

    private ImageView backButton;
    private TextView titleText;
    private PullToRefreshGridView refreshView;
    private GridViewWithHeaderAndFooter gridView;
    private VideoNewsAdapter listAdapter;
    private RelativeLayout titleLayout;
    private LoadingView loadingView;

    private RequestHandle apiRequest;
    private String moduleMenuId;
    /**
     * Set to -2 when the "menu_id" extra is missing; it is passed to the adapter together with
     * readIdList after the first load.
     */
    private int menuId;
    private String contentId;
    /**
     * Kept in seconds; afterViewInit multiplies it by 1000 before formatting.
     */
    private long lastRefreshTime;
    private String title;
    private ArrayList<String> readIdList;

    /**
     * The next page a load-more asks for. It becomes 2 after page 1 is loaded and goes up by one
     * for each page that is appended.
     */
    private int pageIndex = 1;
    private final int TYPE_INIT = 1;
    private final int TYPE_REFRESH = 2;
    private final int TYPE_LOAD_MORE = 3;
    private final String FRESH_TIME_KEY = "readme_content_fresh_time";

    @Override
    protected int getLayoutId() {
        return R.layout.readme_video_aty_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            moduleMenuId = getIntent().getStringExtra("module_menu_id");
            contentId = getIntent().getStringExtra("content_id");
            title = getIntent().getStringExtra("title");
            readIdList = getIntent().getStringArrayListExtra("readIdList");
            menuId = getIntent().getIntExtra("menu_id", -2);
        }
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findView(R.id.img_back);
        titleText = (TextView) findView(R.id.tv_title);
        titleText.setText(title);
        refreshView = (PullToRefreshGridView) findView(R.id.pull_grid_view);
        refreshView.setOnRefreshListener(this);
        // Loading more is set to happen by scrolling to the end instead of by a pull-up gesture.
        refreshView.setScrollLoadEnabled(true);
        refreshView.setPullLoadEnabled(false);
        listAdapter = new VideoNewsAdapter(this);
        gridView = refreshView.getRefreshableView();
        gridView.setOnItemClickListener(this);
        gridView.setNumColumns(2);
        gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP));
        gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP));
        gridView.setAdapter(listAdapter);

        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(ReadmeVideoNewsActvity.this));
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                loadData(TYPE_INIT);
            }
        });
        backButton.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        // Falls back to 0 when no time has been saved yet; the value is in seconds, like the one
        // saveRefreshTime stores.
        lastRefreshTime = XmlUtils.getInstance(this).getKeyLongValue(FRESH_TIME_KEY, 0L);
        String freshDateTime = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
        refreshView.setLastUpdatedLabel(freshDateTime);
        loadData(TYPE_INIT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void loadData(final int loadType) {
        // A new load is dropped while another one is running; handleLoadResult clears the flag.
        if (loadingView.isLoading()) {
            return;
        }
        switch (loadType) {
            case TYPE_INIT:
                // Only the first load (and its retry) shows the full loading screen. Refresh and
                // load-more just set the flag so the guard above works.
                loadingView.startLoading();
                break;
            default:
                loadingView.setIsLoading(true);
                break;
        }
        // Initial load and refresh always start from the first page
        final int requestPage = (loadType == TYPE_INIT || loadType == TYPE_REFRESH) ? 1 : pageIndex;
        apiRequest = ApiManager.getInstance().getReadmeNewsItems(this, moduleMenuId, contentId, requestPage, new ApiCallbacks.NewsItemCallback() {
            @Override
            public void onSuccess(ReadmeNewsItemEntity newsItemEntity) {
                handleLoadResult(true, loadType, newsItemEntity, null);
            }

            @Override
            public void onFailure(String message) {
                handleLoadResult(false, loadType, null, message);
            }
        });
    }

    private void handleLoadResult(boolean isSuccess, int loadType, ReadmeNewsItemEntity resultEntity, String
            errorMsg) {
        // The flag is cleared first, so a retry or the next load is accepted even if a later step
        // fails.
        loadingView.setIsLoading(false);
        switch (loadType) {
            case TYPE_INIT:
                if (!isSuccess) {
                    loadingView.loadFailed();
                } else {
                    // A successful but empty first page shows the empty state, and pageIndex stays
                    // at 1.
                    if (isEmptyResult(resultEntity)) {
                        loadingView.showEmpty();
                    } else {
                        // Moves from 1 to 2 on the first success; a failed first load leaves it at
                        // 1, so the retry again asks for page 1.
                        pageIndex++;
                        loadingView.stopLoading();
                        listAdapter.setList(this, resultEntity.getLists());
                        listAdapter.setReadInfo(readIdList, menuId);
                    }
                }
                break;
            case TYPE_REFRESH:
                // A failed or empty refresh keeps the items already shown.
                if (isSuccess && !isEmptyResult(resultEntity)) {
                    // Set directly to 2 rather than incremented, because page 1 has just replaced
                    // however many pages were loaded before.
                    pageIndex = 2;
                    listAdapter.clear();
                    listAdapter.setList(this, resultEntity.getLists());
                }
                break;
            case TYPE_LOAD_MORE:
                if (isSuccess && !isEmptyResult(resultEntity)) {
                    pageIndex++;
                    listAdapter.appendToList(resultEntity.getLists());
                }
                break;
        }
        // The refresh time is saved even when the load failed.
        saveRefreshTime();
        // Both completion calls run, so whichever gesture started the load stops its indicator.
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        // The entity is non-null only on success, so after a failure the previous has-more state
        // is kept.
        if (resultEntity != null) {
            refreshView.setHasMoreData(resultEntity.isNextpage());
        }
    }

    private boolean isEmptyResult(ReadmeNewsItemEntity resultEntity) {
        // A null entity, a null list and a list of size zero all count as empty.
        if (resultEntity == null || resultEntity.getLists() == null || resultEntity.getLists().size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listAdapter.handleItemClick(position);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<GridViewWithHeaderAndFooter> refreshView) {
        loadData(TYPE_REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<GridViewWithHeaderAndFooter> refreshView) {
        loadData(TYPE_LOAD_MORE);
    }

    private void saveRefreshTime() {
        String freshTimeDesc = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds, matching the * 1000 done in afterViewInit when the label is rebuilt.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(this).saveKey(FRESH_TIME_KEY, lastRefreshTime);
        if (refreshView != null) {
            refreshView.setLastUpdatedLabel(freshTimeDesc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callback does not update views of a destroyed screen.
        cancleApiRequest(this, apiRequest);
    }
}
