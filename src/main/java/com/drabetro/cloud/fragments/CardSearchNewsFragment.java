/*
 * Runs a paged news search and shows the results in a list that loads more rows as it scrolls. The
 * search button or the keyboard search key stores the trimmed keyword, shows the loading panel and
 * calls requestNews for page 1. Scrolling to the end calls onPullUpToRefresh, which asks for the
 * next page until totalPages is reached. The shared loading flag blocks a second request while one
 * is running, and resetLoadState clears it in both callbacks. Tapping a row opens the detail
 * screen, and each resume starts the audio service.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.api.ConsultManager;
import com.drabetro.cloud.api.NewsSearchCallbacks;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.helper.ItemClickTracker;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.service.AudioPlayerService;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CardSearchNewsFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener, PullToRefreshBases.OnRefreshListener<ListView> {
    private EditText searchInput;
    private TextView searchButton;
    private ImageView cleanButton;
    private PullToRefreshListView listView;
    private NewsListAdapter adapter;

    private RelativeLayout loadingLayout;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;

    /**
     * Holds the last page that loaded successfully; it is set only in onSuccess, so a failed page
     * is requested again on the next scroll.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first successful page-1 response computes it.
     */
    private int totalPages;

    private int firstPage = 1;
    private int pageSize = 15;
    private String keyword;
    /**
     * True while a request is running; requestNews sets it and resetLoadState or the end-of-data
     * branch clears it.
     */
    private boolean loading = false;
    private List<NewItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_news;
    }

    @Override
    protected void initData(Bundle savedInstance) {
    }

    @Override
    protected void initView(View view) {
        searchInput = (EditText) findView(R.id.searchnews_input);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);

        searchButton = (TextView) findView(R.id.searchnews_search);
        BgTool.setTextBgIcon(currentActivity, searchButton,
                R.string.txicon_search, R.color.color_999999);
        searchButton.setOnClickListener(this);

        cleanButton = (ImageView) findView(R.id.searchnews_clean);
        cleanButton.setOnClickListener(this);
        // The clean button stays hidden until onTextChanged sees non-blank input.
        cleanButton.setVisibility(View.GONE);

        loadingLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadingLayout.setOnClickListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadText = (TextView) findView(R.id.add_load_text);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        // The loading panel also serves as the failure and empty-result panel, and tapping it
        // retries the search.
        loadingLayout.setVisibility(View.GONE);

        listView = (PullToRefreshListView) findView(R.id.searchnews_listview);
        listView.setVisibility(View.GONE);
    }

    @Override
    protected void afterViewInit() {
        // Only scroll-to-end loading is enabled, and it drives onPullUpToRefresh.
        listView.setPullRefreshEnabled(false);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);

        // The adapter is given the fragment's items list, while later updates go through clearList
        // and addList.
        adapter = new NewsListAdapter(currentActivity, items, false, listView.getRefreshableView());
        listView.getRefreshableView().setSelector(new BitmapDrawable());
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
    }

    /**
     * Always hides the list. The loading drawable is shown as a progress spinner, and any other
     * drawable is shown as a static image.
     */
    private void showLoadState(int drawable, int msg) {
        loadingLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadText.setText(msg);
        if (drawable == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_content_BigImageView:
                // Retry reuses the stored keyword. The panel only becomes visible after
                // onEditorAction has set it, so the keyword is present by then.
                if (!loading) {
                    showLoadState(R.drawable.loading, R.string.loading);
                    requestNews(true, 1);
                }
                break;
            case R.id.searchnews_search:
                // The button goes through the same path as the keyboard search key, so it gets the
                // same blank-input check.
                onEditorAction(searchInput, EditorInfo.IME_ACTION_SEARCH, null);
                break;
            case R.id.searchnews_clean:
                searchInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input counts as empty, matching the trim used when the search is
        // started.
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
        if (AppUtil.isNetworkAvailable(currentActivity)) {
            ItemClickTracker.onItemClicked(currentActivity, view);
            // The entry is read through the list view's own adapter, and the app id on that entry
            // picks the detail screen type.
            NewItem item = (NewItem) parent.getAdapter().getItem(position);
            int modelId = item.getAppid();
            Bundle bundle = new Bundle();
            // The detail screen gets the full current result list plus the tapped position, not
            // just the single item.
            NewsItemEntity newsItemEntity = buildEntity(position);
            bundle.putSerializable("entity", newsItemEntity);
            ActivityUtils.startNewsDetailActivity(currentActivity, modelId,
                    new Intent(), bundle, item, true);
        } else {
            showToast(R.string.nonet);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchInput.getText().toString().trim().equals("")) {
                showToast(R.string.input_search_content);
            } else {
                // Trimming means that "  news " and "news" send the same keyword.
                keyword = searchInput.getText().toString().trim();
                closeKeyboard();
                showLoadState(R.drawable.loading, R.string.loading);
                requestNews(true, 1);
                // Returning true only on a real search lets the editor handle other actions and
                // blank submits itself.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // For example, with totalPages 3 and currentPage 1, this asks for page 2. Once currentPage
        // reaches 3, the else branch stops further loading.
        if (currentPage < totalPages) {
            requestNews(false, currentPage + 1);
        } else {
            loading = false;
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            // Turns off further scroll loading until the next first-page search sets has-more-data
            // again.
            listView.setHasMoreData(false);
            showToast(R.string.dataisover);
        }
    }

    private NewsItemEntity buildEntity(int position) {
        NewsItemEntity newsItemEntity = new NewsItemEntity();
        List<NewItem> items = adapter.getList();
        newsItemEntity.setPosition(position);
        newsItemEntity.setLists(items);
        return newsItemEntity;
    }

    private void requestNews(final boolean isFirstTime, final int page) {
        // Duplicate triggers, such as repeated scroll events or taps, are dropped while a request
        // is running.
        if (loading) return;
        // Input and the clean button are locked so the keyword cannot change mid-request;
        // resetLoadState unlocks them.
        searchInput.setEnabled(false);
        cleanButton.setEnabled(false);
        loading = true;
        ConsultManager.getInstance().searchNews(currentActivity,
                page, pageSize, keyword, new NewsSearchCallbacks.SearchResultCallback() {
                    @Override
                    public void onFailure(String errorSr) {
                        resetLoadState();
                        // Only a failed first page replaces the list with the failure panel. A
                        // failed later page keeps the rows already shown and only shows the toast.
                        if (isFirstTime) {
                            showLoadState(R.drawable.loading_cup, R.string.load_fail);
                        }
                        showToast(errorSr);
                    }

                    @Override
                    public void onSuccess(NewsItemEntity entity) {
                        resetLoadState();
                        // The page counter advances only on success, so onPullUpToRefresh asks for
                        // the following page next time.
                        currentPage = page;
                        if (isFirstTime) {
                            // page count rounded up
                            totalPages = entity.getTotal() % pageSize == 0 ? entity.getTotal() / pageSize
                                    : entity.getTotal() / pageSize + 1;
                            listView.setHasMoreData(true);
                            if (entity.getLists() != null && entity.getLists().size() > 0) {
                                // A new search replaces the old results rather than appending to
                                // them.
                                adapter.clearList();
                                List<NewItem> items = entity.getLists();
                                items = AppUtil.setReadedProperty(currentActivity, items);
                                adapter.addList(items);
                                listView.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
                            } else {
                                // A first page with no rows shows the no-data panel in place of
                                // the list.
                                showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
                            }
                        } else if (entity.getLists() != null) {
                            List<NewItem> items = entity.getLists();
                            items = AppUtil.setReadedProperty(currentActivity, items);
                            adapter.addList(items);
                        }
                    }
                });
    }

    private void resetLoadState() {
        searchInput.setEnabled(true);
        cleanButton.setEnabled(true);
        loading = false;
        // Both refresh indicators are completed so the footer spinner stops, whichever gesture
        // started the load.
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }

    private void startAudioService() {
        // The two boolean extras are always sent as true from this fragment.
        Intent intent = new Intent(currentActivity, AudioPlayerService.class);
        intent.putExtra("isContinue", true);
        intent.putExtra("hasNotification", true);
        currentActivity.startService(intent);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The audio service is started on every fragment resume and on every tab resume.
        startAudioService();
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        startAudioService();
    }
}
