/*
 * Searches news by keyword and shows the results in a paged list that loads more on scroll. Hot
 * words are shown until a search starts. The search button, the keyboard's search action and a hot
 * word tap all lead to loadNews for page 1, which replaces the list. Scrolling to the end requests
 * the next page until totalPages is reached. While a request is in flight, the loading view blocks
 * new requests and the input is disabled until resetInputState runs in either callback. Tapping a
 * result opens its detail screen with the whole result list.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.HotWordsView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索新闻
 *
 */
public class SearchNewsActivity extends BaseActivity implements
        TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        PullToRefreshBases.OnRefreshListener<ListView> {
    /**
     * 头部布局
     */
    protected RelativeLayout titleLayout;
    /**
     * 左边按钮
     */
    protected TextView leftButton;
    /**
     * 中间标题
     */
    protected TextView middleTitle;
    /**
     * 搜索输入框
     */
    protected EditText searchInput;
    /**
     * 清除按钮
     */
    protected ImageView cleanButton;
    /**
     * 搜索按钮
     */
    protected TextView searchButton;
    /**
     * 列表控件
     */
    protected PullToRefreshListView listView;
    /**
     * 总页数
     */
    protected int totalPages;
    /**
     * 新闻列表适配器
     */
    protected NewsListAdapter adapter;
    /**
     * 搜索关键字
     */
    protected String keyword;
    /**
     * The last page loaded successfully. loadNews updates it only on success, so a failed page can
     * be requested again.
     */
    protected int currentPage = 1;
    protected int firstPage = 1;
    /**
     * Sent as the request page size and also used to work out totalPages from the server's total.
     */
    protected int pageSize = 15;
    /**
     * 搜索加载视图
     */
    private LoadingView loadingView;
    /**
     * Shared with the adapter created in createAdapter.
     */
    protected List<NewItem> newsList = new ArrayList<>();

    /**
     * 热词搜索视图
     */
    private HotWordsView hotWordsView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                closeKeyboard();
                finishActi(this, 1);
                break;
            case R.id.searchnews_clean:
                // Clearing the text fires onTextChanged, which hides the clean button, and the hot
                // words replace the result list.
                searchInput.setText("");
                hotWordsView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                break;
            case R.id.searchnews_search:
                // 3 is EditorInfo.IME_ACTION_SEARCH, so the button takes the same path as the
                // keyboard's search key.
                onEditorAction(searchInput, 3, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_search_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        leftButton = (TextView) findView(R.id.title_left);
        leftButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, leftButton, R.string.txicon_top_back_48);
        middleTitle = (TextView) findView(R.id.title_middle);
        middleTitle.setText(R.string.search_news);

        searchInput = (EditText) findView(R.id.searchnews_input);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        searchButton = (TextView) findView(R.id.searchnews_search);
        BgTool.setTextBgIcon(this, searchButton, R.string.txicon_search, R.color.color_999999);
        searchButton.setOnClickListener(this);
        cleanButton = (ImageView) findView(R.id.searchnews_clean);
        cleanButton.setOnClickListener(this);
        cleanButton.setVisibility(View.GONE);

        listView = (PullToRefreshListView) findView(R.id.searchnews_listview);
        listView.setVisibility(View.GONE);

        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                // Retries the current keyword from page 1.
                loadNews(true, 1);
            }
        });

        hotWordsView = (HotWordsView) findView(R.id.hot_words_view);
        hotWordsView.setOnSearchItemClickListener(new HotWordsView.OnSearchItemClickListener() {
            @Override
            public void onHotWordClick(String search) {
                // The hot word becomes the keyword before loading, because loadNews reads the
                // keyword field rather than the input text.
                keyword = search;
                searchInput.setText(keyword);
                loadNews(true, 1);
            }
        });
    }

    @Override
    protected void afterViewInit() {
        // Only loading on scroll is enabled, so reaching the end of the list is the one trigger
        // for onPullUpToRefresh.
        listView.setPullRefreshEnabled(false);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        adapter = createAdapter();
        // An empty drawable is set as the selector, so tapped rows show no highlight.
        listView.getRefreshableView().setSelector(new BitmapDrawable());
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
    }

    protected NewsListAdapter createAdapter() {
        return new NewsListAdapter(this, newsList, listView.getRefreshableView());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) { }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // Example: with totalPages 3, pages 1 and 2 lead to another request. At page 3 the
        // indicators are closed, no more data is flagged and a toast is shown.
        if (currentPage < totalPages) {
            loadNews(false, currentPage + 1);
        } else {
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            listView.setHasMoreData(false);
            showToast(R.string.dataisover);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text made only of spaces counts as empty, so the clean button stays hidden.
        if (searchInput.getText().toString().trim().equals("")) {
            cleanButton.setVisibility(View.GONE);
        } else {
            cleanButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a network the item is not opened, and only a toast is shown.
        if (AppUtil.isNetworkAvailable(this)) {
            ReadedItemDao.markAsRead(this, view);
            NewItem newsItemEntity = (NewItem) parent.getAdapter().getItem(position);
            // The item's appid chooses which kind of detail screen startNewsDetailActivity opens.
            int modeID = newsItemEntity.getAppid();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", getNewsEntity(position));
            ActivityUtils.startNewsDetailActivity(SearchNewsActivity.this, modeID, intent, bundle,
                    newsItemEntity, true);
        } else {
            showToast(R.string.nonet);
        }
    }

    /**
     * Wraps the adapter's current list and the tapped position in one entity, so the detail screen
     * receives all results, not just the one item.
     */
    protected NewsItemEntity getNewsEntity(int position) {
        NewsItemEntity entity = new NewsItemEntity();
        List<NewItem> dataList = adapter.getList();
        entity.setPosition(position);
        entity.setLists(dataList);
        return entity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consume = false;
        // The action is consumed only when a non-blank keyword starts a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchInput.getText().toString().trim().equals("")) {
                showToast(R.string.input_search_content);
            } else {
                // The trimmed text becomes the keyword used by every later page request.
                keyword = searchInput.getText().toString().trim();
                closeKeyboard();
                loadNews(true, 1);
                consume = true;
            }
        }
        return consume;
    }

    private void loadNews(final boolean isFirst, final int page) {
        // The list is shown even when a request is already running and this call sends nothing.
        hotWordsView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // isLoading acts as the guard against overlapping requests.
        if (!loadingView.isLoading()) {
            loadingView.showLoading();
            searchInput.setEnabled(false);
            cleanButton.setEnabled(false);

            CTMediaCloudRequest.getInstance().searchNewsListData(page, pageSize, keyword, NewsItemEntity.class,
                    new CmsSubscriber(this) {
                        @Override
                        public void onSuccess(Object entity) {
                            handleNewsResult((NewsItemEntity) entity);
                        }

                        @Override
                        public void onFailure(String msg) {
                            resetInputState();
                            loadingView.showLoadFail();
                            SearchNewsActivity.this.showToast(msg);
                        }

                        public void handleNewsResult(NewsItemEntity data) {
                            resetInputState();
                            // The requested page becomes current only after a successful response.
                            currentPage = page;
                            if (isFirst) {
                                // Ceiling division: a total of 31 with pageSize 15 gives 2 + 1 = 3
                                // pages, a total of 30 gives 2, and a total of 0 gives 0.
                                totalPages = data.getTotal() % pageSize == 0 ? (data.getTotal() / pageSize) :
                                        ((data.getTotal() / pageSize) + 1);
                                listView.setHasMoreData(true);
                                List<NewItem> mNewItemList;
                                // A first page with no items hides the list and shows the no-data
                                // state without clearing the adapter. A non-empty first page
                                // replaces the adapter contents.
                                if (data.getLists() != null && data.getLists().size() > 0) {
                                    adapter.clear();
                                    mNewItemList = data.getLists();
                                    mNewItemList = AppUtil.setReadedProperty(SearchNewsActivity.this, mNewItemList);
                                    adapter.appendList(mNewItemList);
                                    listView.setVisibility(View.VISIBLE);
                                    loadingView.hide();
                                } else {
                                    listView.setVisibility(View.GONE);
                                    loadingView.showNoData();
                                }
                            } else {
                                // Later pages are appended after their items are marked read. A
                                // null list adds nothing.
                                loadingView.hide();
                                List<NewItem> mNewItemList;
                                if (data.getLists() != null) {
                                    mNewItemList = data.getLists();
                                    mNewItemList = AppUtil.setReadedProperty(SearchNewsActivity.this, mNewItemList);
                                    adapter.appendList(mNewItemList);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Called from both success and failure so the input, the clean button and the refresh
     * indicators do not stay locked after a request.
     */
    private void resetInputState() {
        searchInput.setEnabled(true);
        cleanButton.setEnabled(true);
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }
}
