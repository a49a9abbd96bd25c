/*
 * Lists the platforms the signed-in member subscribes to, 20 per page, with keyword search,
 * pull-down refresh, load-more and a swipe item that cancels a subscription. subscriptions is the
 * list the adapter shows. When a search starts, the unfiltered rows and their paging flag are
 * copied aside, and they are restored once the input is cleared. pageIndex is the page sent in the
 * next request and moves forward only after a reply reports a further page. isLoading keeps
 * loadSubscriptions to one request at a time, and every onResume reloads the list from page 1.
 */
package com.drabetro.cloud.activities;

import com.loopj.android.http.RequestHandle;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.SubscriptionAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.PlatformCommon;
import com.drabetro.cloud.entities.PlatformDetailEntity;
import com.drabetro.cloud.entities.PlatformListEntity;
import com.drabetro.swipelistview.PullToRefreshSwipeMenuListView;
import com.drabetro.swipelistview.menu.bean.SwipeMenu;
import com.drabetro.swipelistview.menu.bean.SwipeMenuItem;
import com.drabetro.swipelistview.menu.interfaces.OnMenuItemClickListener;
import com.drabetro.swipelistview.menu.interfaces.SwipeMenuCreator;
import com.drabetro.swipelistview.pulltorefresh.interfaces.XListViewListener;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionActivity extends BaseFragmentActivity implements TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, XListViewListener {
    private EditText searchInput;

    private ImageView clearButton, loadImage;

    private TextView searchButton, backButton, titleView;

    private RelativeLayout titleLayout, emptyLayout;

    private SubscriptionAdapter adapter;

    /**
     * subscriptions is the list the adapter was built with. cachedSubscriptions holds the
     * unfiltered rows while a search is active.
     */
    private List<PlatformDetailEntity> subscriptions, cachedSubscriptions;

    /**
     * Guard checked by loadSubscriptions. It is cleared by finishRefresh and by search, which
     * cancels the running request.
     */
    private boolean isLoading;

    /**
     * pageIndex is the page number sent with the next request and starts at 1. Each request asks
     * for pageSize rows.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Active search text. Null or empty means the unfiltered list is shown.
     */
    private String keyword;

    /**
     * Handle of the latest list request, cancelled when a search starts and in onDestroy.
     */
    private RequestHandle request;

    /**
     * Last refresh time in seconds, stored under a fixed key.
     */
    private long lastRefreshTime;

    private PullToRefreshSwipeMenuListView listView;
    private ProgressBar loadProgress;
    private TextView loadText;
    /**
     * Page at which the unfiltered list resumes once a search is cleared. It is only advanced
     * outside a search.
     */
    private int nextPage = 1;
    /**
     * Set when a reply reports no next page, and cleared when a reply carries data.
     */
    private boolean noMorePages;
    /**
     * Copy of noMorePages taken together with cachedSubscriptions.
     */
    private boolean cachedNoMorePages;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.search_clean:
                // Clearing the text fires onTextChanged, which restores the unfiltered list.
                searchInput.setText("");
                break;
            case R.id.add_load_image:
                // Shows the progress bar if the list is empty, then reloads with the current page
                // and keyword.
                showEmptyState(getString(R.string.load_fail_null), R.drawable.loading);
                loadSubscriptions();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_my_subscription;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter built in initView wraps subscriptions itself, so rows are changed by editing
        // this list.
        subscriptions = new ArrayList<>();
        cachedSubscriptions = new ArrayList<>();
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        backButton = findView(R.id.tx_indicatorright);
        titleView = findView(R.id.tx_indicatorcentra);

        searchInput = findView(R.id.searchplatform_input);
        clearButton = findView(R.id.search_clean);
        searchButton = findView(R.id.searchnews_search);

        BgTool.setTextBgIcon(this, searchButton, R.string.txicon_search, R.color.color_999999);
        clearButton.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);

        titleView.setText(getString(R.string.my_subscribtion));
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton.setOnClickListener(this);

        listView = findView(R.id.listView);
        adapter = new SubscriptionAdapter(this, subscriptions);
        listView.setAdapter(adapter);
        // Pull-down calls onRefresh and pull-up calls onLoadMore through the XListViewListener set
        // below.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setFastScrollEnabled(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);

        emptyLayout = findView(R.id.news_content_BigImageView);
        loadImage = findView(R.id.add_load_image);
        loadImage.setOnClickListener(this);
        loadProgress = findView(R.id.add_load_progress);
        loadText = findView(R.id.add_load_text);
    }

    @Override
    protected void afterViewInit() {
        // Every row gets a single swipe item, 120 dp wide, that cancels the subscription.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void buildMenu(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(MySubscriptionActivity.this);
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                openItem.setWidth(dpToPx(120));
                openItem.setTitle(getString(R.string.attention_cancel));
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        // The item index is not needed because the menu holds only one item.
        listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                cancelAttention(position);
            }
        });
        // The stored time is in seconds and is multiplied by 1000 for the formatter. No list is
        // requested here; the first load happens in onResume.
        lastRefreshTime = XmlUtils.getInstance(this).getKeyLongValue("PLATFORM_MY_SUBSCRIPTION", 0);
        String label = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
        listView.setRefreshTime(label);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, paging restarts at page 1 and the rows are
        // emptied before reloading. This also performs the first load.
        pageIndex = 1;
        nextPage = 1;
        subscriptions.clear();
        showEmptyState(getString(R.string.load_fail_null), R.drawable.loading);
        loadSubscriptions();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Blank input shows a toast and returns false.
        // Otherwise the keyboard closes, search runs, and returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchInput.getText().toString().trim().equals("")) {
                showToast(R.string.input_search_content);
            } else {
                closeKeyboard();
                search();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The unfiltered rows and their paging flag are copied only when no search is active, so a
     * second search in a row keeps the original list. For example, with 40 rows loaded, searching
     * twice still leaves those 40 rows in cachedSubscriptions.
     */
    private void search() {
        if (keyword == null || "".equals(keyword)) {
            cachedSubscriptions.clear();
            cachedSubscriptions.addAll(subscriptions);
            cachedNoMorePages = noMorePages;
        }
        subscriptions.clear();
        keyword = searchInput.getText().toString().trim();
        // The running request is cancelled and isLoading cleared so loadSubscriptions is not
        // skipped. The search then starts at page 1.
        cancleApiRequest(this, request);
        isLoading = false;
        pageIndex = 1;
        emptyLayout.setVisibility(View.VISIBLE);
        loadSubscriptions();
        // Pull-down refresh is off during a search, because onRefresh would clear the keyword.
        listView.setPullRefreshEnable(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This local keyword shadows the field: the field holds the active search, and this value
        // holds the current input.
        String keyword = searchInput.getText().toString().trim();
        if ("".equals(keyword)) {
            clearButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            // When a search was active, the cached rows, the paging flag and the resume page come
            // back. For example, after pages 1 and 2 of the unfiltered list nextPage is 3, so
            // clearing the search makes load-more continue at page 3.
            if (this.keyword != null && !"".equals(this.keyword)) {
                subscriptions.clear();
                subscriptions.addAll(cachedSubscriptions);
                adapter.notifyDataSetChanged();
                this.keyword = "";
                this.pageIndex = nextPage;
                noMorePages = cachedNoMorePages;
                listView.setHasMoreData(!noMorePages);
            }
            listView.setPullRefreshEnable(true);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRefresh() {
        // Reloads the unfiltered list from page 1. showPage replaces the rows when the reply
        // arrives.
        pageIndex = 1;
        keyword = "";
        loadSubscriptions();
    }

    @Override
    public void onLoadMore() {
        // Once the server has reported no next page, no request is made and the footer only shows
        // that nothing is left.
        if (!noMorePages) {
            loadSubscriptions();
        } else {
            listView.setHasMoreData(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of the data, so row position 1 reads subscriptions index 0.
        // A subscription whose isblack is "1" shows a toast and does not open.
        String is_black = subscriptions.get(position - 1).getIsblack();
        if ("1".equals(is_black)) {
            ToastUtils.show(this, getResources().getString(R.string.platform_isblack));
            return;
        }
        Intent intent = new Intent(this, PublicPlatformDetailActivity.class);
        intent.putExtra("accountid", subscriptions.get(position - 1).getAccountId());
        startActivity(intent);
        AnimationUtil.setAcitiityAnimation(this, 0);
    }

    /**
     * Nothing happens while a request is running. The request carries the member id, page, page
     * size and keyword.
     */
    private void loadSubscriptions() {
        if (!isLoading) {
            isLoading = true;
            request = ApiManager.getInstance().requestMySubscriptions(this, getMemberId(), pageIndex, pageSize, keyword, new ApiCallbacks.PlatformListCallback() {
                @Override
                public void onFailure(String errorSr) {
                    // On failure the indicators close without saving the time, and a toast and the
                    // failure image follow.
                    finishRefresh(false);
                    showLoadError(R.string.load_fail, R.string.load_fail);
                }

                @Override
                public void onListLoaded(PlatformListEntity entity) {
                    // On success the refresh time is saved first. The no-data state set afterwards
                    // only appears if the adapter is still empty.
                    finishRefresh(true);
                    if (entity != null) {
                        // showPage must run before advancePage, because it checks pageIndex == 1
                        // to decide between replacing and appending rows.
                        showPage(entity);
                        advancePage(entity);
                    }
                    showEmptyState(getString(R.string.load_fail_null), R.drawable.comment_nodata);
                }
            });
        }

    }

    /**
     * Page 1 replaces the rows and later pages are appended; a null page leaves the rows as they
     * are. A page with data clears noMorePages, and a reply without a next page sets it and tells
     * the list nothing more is coming.
     */
    private void showPage(PlatformListEntity entity) {
        ArrayList<PlatformDetailEntity> page = entity.getData();
        if (page != null) {
            if (pageIndex == 1)
                subscriptions.clear();
            subscriptions.addAll(page);
            noMorePages = false;
        }
        if (!entity.isNextpage()) {
            noMorePages = true;
            listView.setHasMoreData(false);
        }
    }

    /**
     * Toasts the first message and shows the second one with the failure image when the list is
     * empty.
     */
    private void showLoadError(int showTxtID, int StateID) {
        ToastUtils.show(this, getString(showTxtID));
        showEmptyState(getString(StateID), R.drawable.loading_cup);
    }

    /**
     * pageIndex advances only when the server reports a next page. nextPage follows it only
     * outside a search, so paging through search results never moves the point where the
     * unfiltered list resumes.
     */
    private void advancePage(PlatformListEntity entity) {
        if (entity.isNextpage()) {
            pageIndex++;
            if (keyword == null || "".equals(keyword))
                nextPage = pageIndex;
        }
    }

    /**
     * Stores the current time in seconds under the same key read in afterViewInit, and shows the
     * formatted time on the list.
     */
    private void saveRefreshTime() {
        String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(this).saveKey("PLATFORM_MY_SUBSCRIPTION", lastRefreshTime);
        listView.setRefreshTime(label);
    }

    /**
     * While the adapter has rows, the empty layout stays hidden whatever is passed. Otherwise
     * R.drawable.loading shows the progress bar, any other drawable goes into the retry image, and
     * txt is set below it.
     */
    private void showEmptyState(String txt, int rouceID) {
        if (hasItems()) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            if (rouceID == R.drawable.loading) {
                loadProgress.setVisibility(View.VISIBLE);
                loadImage.setVisibility(View.GONE);
            } else {
                loadImage.setVisibility(View.VISIBLE);
                loadProgress.setVisibility(View.GONE);
                loadImage.setImageResource(rouceID);
            }
            loadText.setText(txt);
        }
    }

    /**
     * False before the adapter exists or when it reports no rows.
     */
    private boolean hasItems() {
        return adapter != null && adapter.getCount() > 0;
    }

    /**
     * Clears the request guard and stops both indicators. The time is saved only for a successful
     * reply.
     */
    private void finishRefresh(boolean isSetTime) {
        isLoading = false;
        listView.stopRefresh();
        listView.stopLoadMore();
        if (isSetTime)
            saveRefreshTime();
    }

    /**
     * Scales dp by the screen density; at density 2.0, 120 dp gives 240 px, and the cast drops any
     * fraction.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * Falls back to an empty string when no account is stored.
     */
    private String getMemberId() {
        String memberId = "";
        AccountEntity accountEntity = AccountUtils.getAccountEntity(this);
        if (accountEntity != null)
            memberId = accountEntity.getMemberid();
        return memberId;
    }

    /**
     * position indexes subscriptions directly and is kept for the reply, whose result decides
     * whether the row is removed.
     */
    private void cancelAttention(final int position) {
        final PlatformDetailEntity platformEntity = subscriptions.get(position);
        ApiManager.getInstance().cancelSubscription(this, getMemberId(), platformEntity.getAccountId(), new ApiCallbacks.PlatformCommonCallback() {
            @Override
            public void onFailure(String errorSr) {
                showToast(R.string.attention_cancel_fail);
            }

            @Override
            public void onResult(PlatformCommon entity) {
                handleCancelResult(entity, position);
            }
        });
    }

    private void handleCancelResult(PlatformCommon entity, int position) {
        // A data value of "1" means the server cancelled the subscription. The row at the same
        // position is then removed from the shared list and the adapter is refreshed.
        if ("1".equals(entity.getData())) {
            subscriptions.remove(position);
            adapter.notifyDataSetChanged();
            showToast(R.string.attention_cancel_success);
        } else {
            showToast(R.string.attention_cancel_fail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list request held in request.
        cancleApiRequest(this, request);
    }
}
