/*
 * Shows one home channel either as a paged list fetched from the server or, when a channel URL is
 * given and enabled, as a web page. init() picks the mode from the constructor values. In list
 * mode, initRecyclerView() wires refresh and load more, which set mToPage and call initData(). The
 * response then replaces or extends mPagers and picks the loading layout state. In web mode a
 * WebViewInstance loads mChannelUrl, and its callbacks switch the loading layout. The fragment
 * registers with EventBus in initView(), and onMessageEvent keeps the like and favourite flags in
 * mPagers current.
 */
package com.drabetro.zett.fragment;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.R;
import com.drabetro.zett.adapter.HomeAdapter;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.base.BaseJavaFragment;
import com.drabetro.zett.bean.DetailsWebBean;
import com.drabetro.zett.bean.HomeContentBean;
import com.drabetro.zett.config.IPConfig;
import com.drabetro.zett.utils.RecycleViewDivider;
import com.drabetro.zett.utils.SysUtils;
import com.drabetro.zett.utils.WebViewInstance;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The three channel values come only through the three-argument constructor and are held in plain
 * fields.
 */
@SuppressLint("ValidFragment")
public class HomeItemFragment extends BaseJavaFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_webview)
    LinearLayout llWebView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Page asked for by the next initData() call; 1 replaces mPagers, higher values append to it.
     */
    private int mToPage = 1;
    private Gson gson = new Gson();
    /**
     * Items behind the list, in display order; item clicks index it by position and EventBus
     * updates search it by cid.
     */
    private List<HomeContentBean.ResultBean.PagesBean> mPagers = new ArrayList<>();
    private HomeAdapter homeAdapter;
    /**
     * Child count saved while scrolling and passed to SysUtils.autoPlayVideo once scrolling stops.
     */
    private int visibleCount;
    private String mChannelId;
    private String mChannelUrl;
    /**
     * Web mode needs this to be "1" together with a non-empty mChannelUrl.
     */
    private String mIsEnableUrl;
    /**
     * Set only in web mode; onDestroyView removes its web view when it is present.
     */
    private WebViewInstance mWebViewInstance;


    public HomeItemFragment() {
    }

    /**
     * Takes the channel id sent with list requests, the channel page URL and the flag that enables
     * that URL.
     */
    public HomeItemFragment(String channelId, String channelUrl, String isEnableUrl) {
        mChannelId = channelId;
        mChannelUrl = channelUrl;
        mIsEnableUrl = isEnableUrl;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        showLoading(loadingLayout);
        // Retry reloads page 1 of the list once it is set up, otherwise reruns init().
        loadingLayout.setRetryListener(v -> {
            showLoading(loadingLayout);
            if (homeAdapter != null) {
                mToPage = 1;
                initData();
            } else {
                init();
            }
        });
        init();
    }

    private void init() {
        // Example: an empty URL with any flag, or a URL with flag "0", gives list mode; only a
        // non-empty URL with "1" gives web mode, where pull refresh and load more are switched
        // off.
        if (TextUtils.isEmpty(mChannelUrl) || !mIsEnableUrl.equals("1")) {
            recyclerView.setVisibility(View.VISIBLE);
            llWebView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            initRecyclerView();
        } else {
            recyclerView.setVisibility(View.GONE);
            llWebView.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            initWebView();
        }
    }

    /**
     * Runs once per view: the retry listener calls init() again only while homeAdapter is null, so
     * a second divider and scroll listener are not added.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Divider one dp thick in the line colour, converted to pixels with SizeUtils.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(1), ContextCompat.getColor(mContext, R.color.line)));
        homeAdapter = new HomeAdapter(mPagers);
        recyclerView.setAdapter(homeAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs only once the list has settled, using the last visibleCount saved
                // in onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SysUtils.autoPlayVideo(recyclerView, visibleCount);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast holds because this listener is added right after a LinearLayoutManager
                // is set.
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).
                        findFirstVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                // When the first visible position equals the horizontal offset, visibleCount keeps
                // its earlier value.
                if (firstVisibleItem == dx) {
                    return;
                }
                visibleCount = visibleItemCount;
            }
        });
        // Pull to refresh starts again at page 1, so the response clears mPagers before adding.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mToPage = 1;
            initData();
        });
        // Load more asks for the next page; mToPage stays raised even if the request fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mToPage++;
            initData();
        });
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mPagers directly, so this relies on the adapter showing mPagers
                // in the same order.
                HomeContentBean.ResultBean.PagesBean pagesBean = mPagers.get(position);

                // The like and favourite flags are read from mPagers, which onMessageEvent keeps
                // updated, so the detail page gets the latest state.
                DetailsWebBean bean = new DetailsWebBean();
                bean.setContentUrl(pagesBean.getContentUrl());
                bean.setContentId(pagesBean.getCid());
                bean.setIsDigg(pagesBean.getIsDigg());
                bean.setIsCollection(pagesBean.getIsCollection());
                bean.setIsOpenComment(pagesBean.getIsOpenComment());
                bean.setImg(pagesBean.getShareImage());
                bean.setTitle(pagesBean.getTitle());
                bean.setContent(pagesBean.getAbstarcts());
                bean.setType(pagesBean.getType());
                bean.setEcommerceUrl(pagesBean.getEcommerceUrl());
                SysUtils.intentDetailsWebActivity(mContext, bean);
            }
        });
    }

    private void initWebView() {
        // The web view fills the whole llWebView container.
        LinearLayout.LayoutParams paramsWeb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebViewInstance = WebViewInstance.getIntance(mContext, llWebView, paramsWeb);
        mWebViewInstance.webViewSettting();
        mWebViewInstance.setWebViewClientListener(new WebViewInstance.WebViewClientListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Either a finished page or a load error ends the loading state shown in
                // initView().
                showSuccess();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showError();
            }
        });
        mWebViewInstance.loadUrl(mChannelUrl);
    }

    @Override
    protected void initData() {
        // Each call posts one request for ten items of mChannelId at mToPage; with a non-empty URL
        // and a flag other than "0" it does nothing.
        if (TextUtils.isEmpty(mChannelUrl) || mIsEnableUrl.equals("0")) {
            HttpParams params = new HttpParams();
            params.put("siteId", MyApplication.Companion.getGetLanguageChinese());
            params.put("channelId", mChannelId);
            params.put("toPage", mToPage);
            params.put("pageSize", 10);
            // memberId is added only when a user info bean is present.
            if (MyApplication.Companion.getUserInfoBean() != null) {
                params.put("memberId", MyApplication.Companion.getUserInfoBean().getCid() + "");
            }
            OkGo.<String>post(IPConfig.INSTANCE.getGETINFOMATIONBYCHANNELID())
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body that is not the expected JSON throws here; a code other than
                            // "1" finishes refresh and load more and shows the current state.
                            HomeContentBean result = gson.fromJson(response.body(), HomeContentBean.class);
                            if (result.getCode().equals("1")) {
                                HomeContentBean.ResultBean resultBean = result.getResult();
                                // Page 1 replaces the list: the refresh spinner stops and old
                                // items are dropped before the new page is added.
                                if (mToPage == 1) {
                                    refreshLayout.finishRefresh();
                                    mPagers.clear();
                                } else {
                                    // Example: current "4" with totalPage "3" ends load more for
                                    // good and leaves mPagers unchanged; both strings must parse
                                    // as integers or this throws NumberFormatException.
                                    if (Integer.parseInt(resultBean.getCurrent()) > Integer.parseInt(resultBean.getTotalPage())) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        return;
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                                List<HomeContentBean.ResultBean.PagesBean> pages = resultBean.getPages();
                                // An empty page adds nothing and leaves the adapter data as it
                                // was.
                                if (pages.size() > 0) {
                                    mPagers.addAll(pages);
                                    homeAdapter.setNewData(mPagers);
                                }
                                // Content is shown whenever any items are held, even ones from
                                // earlier pages.
                                if (mPagers.size() > 0) {
                                    showSuccess();
                                } else {
                                    showEmpty();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (mPagers.size() > 0) {
                                    showSuccess();
                                } else {
                                    showError();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed request stops both indicators; items already loaded stay
                            // visible, and only an empty list goes to showError().
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (mPagers.size() > 0) {
                                showSuccess();
                            } else {
                                showError();
                            }
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homeitem;
    }

    @Override
    public void onDestroyView() {
        // The web view exists only in web mode, so list mode skips this.
        if (mWebViewInstance != null) {
            mWebViewInstance.removeWebView();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object[] event) {
        // Events are Object arrays whose first element names the kind; "time" and "mp3Time" are
        // ignored here.
        if (event[0].equals("time") || event[0].equals("mp3Time")) return;
        // For a like change, event[1] is the item cid and event[2] the new flag; every item with
        // that cid is updated. Only the beans change, so a later click passes the new value on.
        if (event[0].equals("dianzan")) {
            for (int i = 0; i < mPagers.size(); i++) {
                if (mPagers.get(i).getCid().equals(event[1].toString())) mPagers.get(i).setIsDigg(event[2].toString());
            }
        } else if (event[0].equals("shoucang")) {
            for (int j = 0; j < mPagers.size(); j++) {
                if (mPagers.get(j).getCid().equals(event[1].toString())) mPagers.get(j).setIsCollection(event[2].toString());
            }
        }
    }
}
