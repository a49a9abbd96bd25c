/*
 * Searches news by keyword and shows the results as a paged list with scroll-to-load. A search
 * from the keyboard action or the search button trims the input and requests page 1 through
 * requestPage, which blocks input while a request runs. On reply it either replaces the list and
 * computes the page count, or appends a later page. Scroll loading asks for the next page until
 * the page count is reached. A shared status panel shows loading, failure or no data and doubles
 * as a retry button, and tapping a result opens the detail screen with the whole current list.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsFragment extends BaseFragment implements TextWatcher, OnItemClickListener,
        OnEditorActionListener, PullToRefreshBases.OnRefreshListener<ListView> {
    private EditText searchInput;
    private ImageView cleanButton;
    private TextView searchButton;
    private RelativeLayout contentLayout;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;
    private PullToRefreshListView listView;
    /**
     * Total pages from the first page's reply; it is 0 until a search succeeds, so scroll loading
     * before then finds no more data.
     */
    private int pageCount;
    private NewsListAdapter adapter;
    private String keyword;
    /**
     * Last page loaded successfully; it advances only in the success callback, so a failed page is
     * requested again on the next scroll.
     */
    private int currentPage = 1;
    private int firstPage = 1;
    private int pageSize = 15;
    /**
     * Set while a request is in flight; requestPage ignores calls while it is true, and
     * finishLoading clears it.
     */
    private boolean loading = false;

    private List<NewItem> newItems = new ArrayList<NewItem>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_news;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }

    @Override
    protected void initView(View view) {
        searchInput = (EditText) findView(R.id.searchnews_input);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        searchButton = (TextView) findView(R.id.searchnews_search);
        BgTool.setTextBgIcon(currentActivity, searchButton, R.string.txicon_search, R.color.color_999999);
        searchButton.setOnClickListener(this);
        cleanButton = (ImageView) findView(R.id.searchnews_clean);
        cleanButton.setOnClickListener(this);
        cleanButton.setVisibility(View.GONE);
        contentLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        contentLayout.setOnClickListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadText = (TextView) findView(R.id.add_load_text);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        contentLayout.setVisibility(View.GONE);
        listView = (PullToRefreshListView) findView(R.id.searchnews_listview);
        listView.setVisibility(View.GONE);
    }

    @Override
    protected void afterViewInit() {
        listView.setPullRefreshEnabled(false);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        adapter = new NewsListAdapter(currentActivity, newItems, false, listView.getRefreshableView());
        // A BitmapDrawable with no bitmap as the selector leaves no visible press highlight.
        listView.getRefreshableView().setSelector(new BitmapDrawable());
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
    }

    /**
     * Switches from the list to the status panel; the loading drawable is shown as a progress bar
     * instead of an image, and any other resource as a plain image.
     */
    private void showStatus(int resourceID, int stringID) {
        contentLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadText.setText(stringID);
        if (resourceID == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(resourceID);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchnews_search:
                // The button reuses the keyboard search path; the null KeyEvent does no harm
                // because onEditorAction reads only the action id.
                onEditorAction(searchInput, EditorInfo.IME_ACTION_SEARCH, null);
                break;
            case R.id.searchnews_clean:
                searchInput.setText("");
                break;
            case R.id.news_content_BigImageView:
                // The status panel doubles as a retry for the last keyword and is ignored while a
                // request is running.
                if (!loading) {
                    showStatus(R.drawable.loading, R.string.loading);
                    requestPage(true, 1);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button appears only while the input holds non-blank text.
        if (searchInput.getText().toString().trim().equals("")) {
            cleanButton.setVisibility(View.GONE);
        } else {
            cleanButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opening a result needs a network; offline only a toast is shown and the item is not
        // marked as read.
        if (AppUtil.isNetworkAvailable(currentActivity)) {
            ReadedItemDao.markReaded(currentActivity, view);
            NewItem newsListEntity = (NewItem) parent.getAdapter().getItem(position);
            int modeID = newsListEntity.getAppid();
            Bundle bundle = new Bundle();
            // The detail screen receives the whole adapter list plus the tapped position, built by
            // buildEntity.
            bundle.putSerializable("entity", buildEntity(position));
            ActivityUtils.startNewsDetailActivity(currentActivity, modeID, new Intent(), bundle, newsListEntity, true);
        } else {
            showToast(R.string.nonet);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Blank input is rejected with a toast and the action is left unhandled; otherwise
                // the trimmed text becomes the keyword that every later page request reuses.
                if (searchInput.getText().toString().trim().equals("")) {
                    showToast(R.string.input_search_content);
                } else {
                    keyword = searchInput.getText().toString().trim();
                    closeKeyboard();
                    showStatus(R.drawable.loading, R.string.loading);
                    requestPage(true, 1);
                    handled = true;
                }
                break;
        }
        return handled;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // Loads the next page while pages remain. With pageCount 3 and currentPage 3 it instead
        // ends the loading state, turns off further loading and tells the user the data is over.
        if (currentPage < pageCount) {
            requestPage(false, currentPage + 1);
        } else {
            loading = false;
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            listView.setHasMoreData(false);
            showToast(R.string.dataisover);
        }
    }

    private NewsItemEntity buildEntity(int position) {
        NewsItemEntity entity = new NewsItemEntity();
        List<NewItem> data = adapter.getList();
        entity.setPosition(position);
        entity.setLists(data);
        return entity;
    }

    private void requestPage(final boolean isFirst, final int page) {
        if (!loading) {
            // Input and the clear button stay disabled until finishLoading, so the query cannot be
            // edited while a request runs.
            searchInput.setEnabled(false);
            cleanButton.setEnabled(false);
            loading = true;
            ApiManager.getInstance().searchNews(currentActivity, page, pageSize, keyword,
                    new ApiCallbacks.NewsListCallback() {
                @Override
                public void onFailure(String errorSr) {
                    finishLoading();
                    // A failed first page replaces the screen with the failure panel; a failed
                    // later page keeps the list, and the error text is shown as a toast either
                    // way.
                    if (isFirst) {
                        showStatus(R.drawable.loading_cup, R.string.load_fail);
                    }
                    showToast(errorSr);
                }

                @Override
                public void onNewsLoaded(NewsItemEntity entity) {
                    finishLoading();
                    currentPage = page;
                    if (isFirst) {
                        // Rounds total divided by pageSize up: 31 results at 15 per page give 2
                        // with remainder 1, so 3 pages; 30 give exactly 2, and 0 give 0.
                        pageCount = entity.getTotal() % pageSize == 0 ? entity.getTotal() / pageSize : entity
                                .getTotal() / pageSize + 1;
                        // A non-empty first page replaces the old results and re-enables scroll
                        // loading, which an earlier search may have turned off at its last page.
                        // An empty one shows the no-data panel and leaves the old items in the
                        // adapter behind it.
                        if (entity.getLists() != null && entity.getLists().size() > 0) {
                            adapter.clear();
                            listView.setHasMoreData(true);
                            List<NewItem> mNewItemList = entity.getLists();
                            // Marks items the user has already read before they reach the adapter.
                            mNewItemList = AppUtil.setReadedProperty(currentActivity, mNewItemList);
                            adapter.addList(mNewItemList);
                            listView.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                        } else {
                            showStatus(R.drawable.comment_nodata, R.string.load_fail_null);
                        }
                    } else {
                        // Later pages are appended; a reply with no list changes nothing but
                        // currentPage.
                        if (entity.getLists() != null) {
                            List<NewItem> mNewItemList = entity.getLists();
                            mNewItemList = AppUtil.setReadedProperty(currentActivity, mNewItemList);
                            adapter.addList(mNewItemList);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared by both callbacks: re-enables input, clears the loading flag and closes both pull
     * indicators.
     */
    private void finishLoading() {
        searchInput.setEnabled(true);
        cleanButton.setEnabled(true);
        loading = false;
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }
}
