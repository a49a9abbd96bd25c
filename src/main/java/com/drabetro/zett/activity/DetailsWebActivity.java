/*
 * Shows one content item in a hosted WebView and, around it, the related-content list, a paged
 * comment list and like, collect, comment, share and buy actions. before() reads the
 * DetailsWebBean extra, builds the final URL, creates the WebView and sets which controls are
 * visible from the item's type string. initData() then loads that URL. When the page finishes,
 * related items and, if enabled, the first comment page are fetched after a one-second delay.
 * Every network call posts the member id when logged in, plus the current site id, and updates
 * views in its success callback; mPage and pagesBeans hold the comment paging state shared by
 * getComment and the load-more listener.
 */
package com.drabetro.zett.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.adapter.CommentListAdapter;
import com.drabetro.zett.adapter.HomeItemDetailsAdapter;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.base.BaseActivity;
import com.drabetro.zett.bean.CollectionBean;
import com.drabetro.zett.bean.CommentBean;
import com.drabetro.zett.bean.CommentPutBean;
import com.drabetro.zett.bean.DetailsWebBean;
import com.drabetro.zett.bean.DetailsWebNewsBean;
import com.drabetro.zett.bean.PraiseBean;
import com.drabetro.zett.config.IPConfig;
import com.drabetro.zett.dialog.LoadingJDialog;
import com.drabetro.zett.emoji.EmojiCommentDialog;
import com.drabetro.zett.utils.RecycleViewDivider;
import com.drabetro.zett.utils.SysUtils;
import com.drabetro.zett.utils.WebViewInstance;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章内容详情WebView页面
 */
public class DetailsWebActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the serialized DetailsWebBean.
     */
    public static final String DETAILSDATA = "detailsdata";
    @BindView(R.id.ll_webview)
    LinearLayout llwebview;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rl_commend)
    RecyclerView rlCommed;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.rl_news)
    RecyclerView rlNews;
    @BindView(R.id.cv_btm)
    CardView cvBtm;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_buy)
    SuperButton btnBuy;
    /**
     * Item being shown; also the source of contentId for every request and of the share and buy
     * extras.
     */
    private DetailsWebBean detailsWebBean;
    private Gson gson = new Gson();
    /**
     * Comment page to request next; starts at 1, the load-more listener raises it, and a failed
     * request lowers it again.
     */
    private int mPage = 1;
    /**
     * Backing list handed to CommentListAdapter, so clearing or appending here changes what the
     * comment list shows.
     */
    private ArrayList<CommentBean.ResultBean.PagesBean> pagesBeans = new ArrayList<>();
    private WebViewInstance mWebViewInstance;
    /**
     * Final address for the WebView, built in before() from the item's contentUrl.
     */
    private String url = "";
    private HomeItemDetailsAdapter homeItemDetailsAdapter;
    /**
     * Address returned by WebViewInstance.loadUrl, used as the share link rather than the raw url.
     */
    private String loadUrl = "";
    private CommentListAdapter commentListAdapter;
    private LoadingJDialog loadingJDialog;

    /**
     * The loading dialog is shown first so the missing-data exit and the page-load and error
     * callbacks can all dismiss it.
     */
    @Override
    public void before() {
        super.before();
        ButterKnife.bind(this);
        loadingJDialog = new LoadingJDialog(this);
        loadingJDialog.show();
        detailsWebBean = (DetailsWebBean) getIntent().getSerializableExtra(DETAILSDATA);
        // Without an item or a content URL there is nothing to load, so the screen closes at once
        // and no WebView is built.
        if (detailsWebBean == null || TextUtils.isEmpty(detailsWebBean.getContentUrl())) {
            loadingJDialog.dismiss();
            finish();
            return;
        }
        // Only URLs that already carry a siteId query parameter get a member id; because they
        // already have a query string, "&memberId=" is appended, with an empty value when nobody
        // is logged in and the user's cid otherwise.
        if (TextUtils.isEmpty(Uri.parse(detailsWebBean.getContentUrl()).getQueryParameter("siteId"))) {
            url = detailsWebBean.getContentUrl();
        } else {
            if (MyApplication.Companion.getUserInfoBean() == null) {
                url = detailsWebBean.getContentUrl() + "&memberId=";
            } else {
                url = detailsWebBean.getContentUrl() + "&memberId=" + MyApplication.Companion.getUserInfoBean().getCid();
            }
        }

        tvTitle.setText(getString(R.string.app_name));
        initWebView();
        initWebViewType();

    }

    /**
     * Builds the WebView inside ll_webview at full size and hooks the page callbacks that close
     * the loading dialog.
     */
    private void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebViewInstance = WebViewInstance.getIntance(this, llwebview, params);

        mWebViewInstance.webViewSettting();

        mWebViewInstance.setWebViewClientListener(new WebViewInstance.WebViewClientListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingJDialog.dismiss();
                // Related content and comments are fetched one second after the page finishes, and
                // only for types containing neither "10" nor "11", the types that hide the bottom
                // bar.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String type = detailsWebBean.getType();
                        if (!type.contains("10") && !type.contains("11")) {
                            getNesData();
                            // Boolean.valueOf(String) is true only for "true" in any letter case,
                            // so a null or any other value skips the comment request.
                            if (Boolean.valueOf(detailsWebBean.getIsOpenComment())) {
                                getComment();
                            }
                        }
                    }
                }, 1000);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error only closes the dialog; no related or comment requests follow.
                loadingJDialog.dismiss();
            }

        });
    }

    /**
     * 判断用什么样式的页面进行展示
     */
    private void initWebViewType() {
        // Matching is by substring, so "10" or "11" anywhere in the type selects the share-only
        // layout, and for other types "7" anywhere selects the buy button over the comment entry.
        final String type = detailsWebBean.getType();
        if (type.contains("10") || type.contains("11")) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.title_shard);
            cvBtm.setVisibility(View.GONE);
            // Load-more starts off in both branches; getComment turns it on once a non-empty
            // comment page arrives.
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(false);
            cvBtm.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
            if (type.contains("7")) {
                tvComment.setVisibility(View.GONE);
                btnBuy.setVisibility(View.VISIBLE);
            } else {
                tvComment.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.GONE);
            }
            // The collect and like icons start in the selected state the item reports; their click
            // handlers later just flip that state.
            ivCollect.setSelected(Boolean.parseBoolean(detailsWebBean.getIsCollection()));
            ivLike.setSelected(Boolean.parseBoolean(detailsWebBean.getIsDigg()));
            rlCommed.setLayoutManager(new LinearLayoutManager(this));
            commentListAdapter = new CommentListAdapter(pagesBeans, "2");
            rlCommed.setAdapter(commentListAdapter);

            // Liking a comment needs a logged-in user; otherwise the login screen opens and no
            // request is made.
            commentListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_comment_praise:
                        if (MyApplication.Companion.getUserInfoBean() != null) {
                            funSupport(commentListAdapter.getData().get(position).getId(), position);
                        } else {
                            startActivity(new Intent(DetailsWebActivity.this, LoginActivity.class));
                        }
                        break;
                    default:
                        break;
                }
            });
            // Tapping a comment opens the reply screen for that comment within this content item.
            commentListAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(DetailsWebActivity.this, CommentReplyActivity.class);
                intent.putExtra("contentId", detailsWebBean.getContentId());
                intent.putExtra("replyId", commentListAdapter.getData().get(position).getId());
                startActivity(intent);
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each load-more asks for the next page; getComment's error handler undoes the increment
        // when the request fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage += 1;
            getComment();
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Loading happens only if before() built the WebView, which it skips when the item data
        // was missing.
        if (mWebViewInstance != null) {
            loadUrl = mWebViewInstance.loadUrl(url);
        }
    }

    @OnClick({R.id.iv_right, R.id.iv_back, R.id.iv_like, R.id.iv_comment_detail, R.id.iv_share, R.id.iv_collect, R.id.tv_comment, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
            case R.id.iv_right:
                // The share button in the bottom bar and the title-bar share icon open the same
                // share screen.
                Intent intent = new Intent(DetailsWebActivity.this, ShareActivity.class);
                intent.putExtra("title", detailsWebBean.getTitle());
                intent.putExtra("content", detailsWebBean.getContent());
                intent.putExtra("url", loadUrl);
                intent.putExtra("img", detailsWebBean.getImg());
                intent.putExtra("contentid", detailsWebBean.getContentId());
                startActivity(intent);
                break;
            case R.id.iv_comment_detail:
                Intent commentIntent = new Intent(DetailsWebActivity.this, CommenActivity.class);
                commentIntent.putExtra("contentId", detailsWebBean.getContentId());
                startActivity(commentIntent);
                break;
            case R.id.iv_collect:
                if (MyApplication.Companion.getUserInfoBean() != null) {
                    collect();
                } else {
                    startActivity(new Intent(DetailsWebActivity.this, LoginActivity.class));
                }
                break;
            case R.id.tv_comment:
                if (MyApplication.Companion.getUserInfoBean() != null) {
                    // The typed comment is URL-encoded as UTF-8 before posting; an encoding
                    // failure only prints the stack trace and posts nothing.
                    EmojiCommentDialog dialog = new EmojiCommentDialog(DetailsWebActivity.this);
                    dialog.setBtnConmentListener(emojiComment -> {
                        try {
                            String enmojiStr = URLEncoder.encode(emojiComment, "utf-8");
                            funComment(enmojiStr);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    });
                    dialog.show();
                } else {
                    startActivity(new Intent(DetailsWebActivity.this, LoginActivity.class));
                }
                break;
            case R.id.iv_like:
                if (MyApplication.Companion.getUserInfoBean() != null) {
                    digg();
                } else {
                    startActivity(new Intent(DetailsWebActivity.this, LoginActivity.class));
                }
                break;
            case R.id.btn_buy:
                // Opens the item's e-commerce URL in the separate WebViewActivity.
                Intent buyIntent = new Intent(this, WebViewActivity.class);
                buyIntent.putExtra("url", detailsWebBean.getEcommerceUrl());
                startActivity(buyIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 评论点赞
     *
     * @param id       评论id
     * @param position 评论所在的位置
     */
    private void funSupport(String id, int position) {
        // The like icon and count views are looked up before the request so the callback can
        // update that row directly.
        final View itemView = commentListAdapter.getViewByPosition(position, R.id.iv_comment_praise);
        final View tvcommentpraisenum = commentListAdapter.getViewByPosition(position, R.id.tv_comment_praise_num);
        HttpParams httpParams = new HttpParams();
        //未登录不会调用
        if (MyApplication.Companion.getUserInfoBean() != null) {
            httpParams.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        httpParams.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        httpParams.put("commentId", id);
        OkGo.<String>post(IPConfig.INSTANCE.getCOMMENT_SUPPORT())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            PraiseBean praiseBean = gson.fromJson(response.body(), PraiseBean.class);
                            // Action "0" means the like was removed, so the count goes down by
                            // one, for example 5 to 4, and the icon is deselected; any other
                            // action adds one and selects it. A count that is not a number throws
                            // and is caught below, leaving the row unchanged.
                            if (praiseBean.getCode().equals("1")) {
                                //点赞成功
                                if (praiseBean.getResult().getAction().equals("0")) {
                                    //取消点赞
                                    itemView.setSelected(false);
                                    ((TextView) tvcommentpraisenum).setText(String.valueOf(Integer.parseInt(((TextView) tvcommentpraisenum).getText().toString()) - 1));
                                } else {
                                    //点赞
                                    ((TextView) tvcommentpraisenum).setText(String.valueOf(Integer.parseInt(((TextView) tvcommentpraisenum).getText().toString()) + 1));
                                    itemView.setSelected(true);
                                }
                            }
                            // The server message is shown whether or not the code was "1".
                            ToastUtils.showShort(praiseBean.getResult().getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void digg() {
        // Toggles the like on the content item; on code "1" the icon flips locally and the new
        // state is broadcast over EventBus tagged "dianzan" with the content id and result so any
        // subscriber can match it.
        HttpParams httpParams = new HttpParams();
        if (MyApplication.Companion.getUserInfoBean() != null) {
            httpParams.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        httpParams.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        httpParams.put("contentId", detailsWebBean.getContentId());
        httpParams.put("device", "ANDROID");
        OkGo.<String>post(IPConfig.INSTANCE.getDIGG_USER_CONTENT())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            CollectionBean collectionBean = gson.fromJson(response.body(), CollectionBean.class);
                            if (collectionBean.getCode().equals("1")) {
                                ivLike.setSelected(!ivLike.isSelected());
                                EventBus.getDefault().post(new Object[]{"dianzan", detailsWebBean.getContentId(), collectionBean.getResult()});

                            }
                            ToastUtils.showShort(collectionBean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 收藏
     */
    private void collect() {
        // Toggles the collection state of the item; same flow as digg, but the EventBus tag is
        // "shoucang" and parse failures are not caught here.
        HttpParams httpParams = new HttpParams();
        if (MyApplication.Companion.getUserInfoBean() != null) {
            httpParams.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        httpParams.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        httpParams.put("contentId", detailsWebBean.getContentId());
        httpParams.put("device", "ANDROID");
        OkGo.<String>post(IPConfig.INSTANCE.getCOLLECTION_COLLECT())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CollectionBean collectionBean = gson.fromJson(response.body(), CollectionBean.class);
                        if (collectionBean.getCode().equals("1")) {
                            ivCollect.setSelected(!ivCollect.isSelected());
                            EventBus.getDefault().post(new Object[]{"shoucang", detailsWebBean.getContentId(), collectionBean.getResult()});
                        }
                        ToastUtils.showShort(collectionBean.getMsg());
                    }
                });
    }

    /**
     * 评论
     *
     * @param content 评论内容
     */
    private void funComment(String content) {
        // Posts a new comment whose text is already URL-encoded by the caller.
        HttpParams httpParams = new HttpParams();
        if (MyApplication.Companion.getUserInfoBean() != null) {
            httpParams.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        httpParams.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        httpParams.put("contentId", detailsWebBean.getContentId());
        httpParams.put("commentContent", content);
        OkGo.<String>post(IPConfig.INSTANCE.getCOMMENT_PUT())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentPutBean commentPutBena = gson.fromJson(response.body(), CommentPutBean.class);
                        // Success for this endpoint is code "40001", not "1"; the returned comment
                        // is copied into a list entry, inserted at the top and the comment section
                        // is made visible even if it was hidden before.
                        if (commentPutBena.getCode().equals("40001")) {
                            CommentPutBean.ResultBean result = commentPutBena.getResult();
                            if (result != null) {
                                CommentBean.ResultBean.PagesBean infoBean = new CommentBean.ResultBean.PagesBean();
                                infoBean.setComment(result.getComment());
                                infoBean.setId(result.getId());
                                infoBean.setOppose(result.getOppose());
                                infoBean.setSupport(result.getSupport());
                                infoBean.setMemberId(result.getMemberId());
                                infoBean.setMemberName(result.getMemberName());
                                infoBean.setReplay(result.getReplay());
                                infoBean.setCreateTime(result.getCreateTime());
                                infoBean.setMemberThumb(result.getMemberThumb());
                                commentListAdapter.addData(0, infoBean);
                                llComment.setVisibility(View.VISIBLE);
                            }
                        }
                        ToastUtils.showShort(commentPutBena.getMsg());
                    }
                });
    }

    /**
     * Loads related items; the local url starts as the plain related-content endpoint and is
     * switched to the media endpoint for audio or video types.
     */
    private void getNesData() {
        String url = IPConfig.INSTANCE.getCONTENT_RELATES();
        HttpParams httpParams = new HttpParams();
        httpParams.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        httpParams.put("contentId", detailsWebBean.getContentId());
        if (MyApplication.Companion.getUserInfoBean() != null) {
            httpParams.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        httpParams.put("device", "ANDROID");
        final String type = detailsWebBean.getType();
        // Checks run in order, so a type containing both "1" and "5", such as "15", is sent as
        // ARTICLE; a type matching none of them is posted with no type or media parameter.
        if (type.contains("3") || type.contains("1")) {
            httpParams.put("type", "ARTICLE");
        } else if (type.contains("5")) {
            httpParams.put("media", "audio");
            url = IPConfig.INSTANCE.getCONTENT_RELATESMEDIA();
        } else if (type.contains("6")) {
            httpParams.put("media", "video");
            url = IPConfig.INSTANCE.getCONTENT_RELATESMEDIA();
        }
        OkGo.<String>post(url)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DetailsWebNewsBean detailsWebNewsBean = gson.fromJson(response.body(), DetailsWebNewsBean.class);
                        if (detailsWebNewsBean.getCode().equals("1")) {
                            // The related section stays hidden when the list is empty or the code
                            // is not "1".
                            if (detailsWebNewsBean.getResult().getItems().size() > 0) {
                                llNews.setVisibility(View.VISIBLE);
                                List<DetailsWebNewsBean.ResultBean.ItemsBean> pagesBeans = detailsWebNewsBean.getResult().getItems();
                                rlNews.setLayoutManager(new LinearLayoutManager(DetailsWebActivity.this));
                                rlNews.addItemDecoration(new RecycleViewDivider(DetailsWebActivity.this, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(1), ContextCompat.getColor(DetailsWebActivity.this, R.color.line)));
                                homeItemDetailsAdapter = new HomeItemDetailsAdapter(pagesBeans);
                                rlNews.setAdapter(homeItemDetailsAdapter);
                                homeItemDetailsAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    DetailsWebNewsBean.ResultBean.ItemsBean pagesBean = homeItemDetailsAdapter.getData().get(position);
                                    // Builds a new bean for the tapped related item and reopens
                                    // this screen with it; the local variable shadows the field,
                                    // so the current item is not changed.
                                    DetailsWebBean detailsWebBean = new DetailsWebBean();
                                    detailsWebBean.setContentUrl(pagesBean.getContentUrl());
                                    detailsWebBean.setContentId(pagesBean.getCid());
                                    detailsWebBean.setIsDigg(pagesBean.getIsDigg());
                                    detailsWebBean.setIsCollection(pagesBean.getIsCollection());
                                    detailsWebBean.setIsOpenComment(pagesBean.getIsOpenComment());
                                    detailsWebBean.setImg(pagesBean.getShareImage());
                                    detailsWebBean.setTitle(pagesBean.getTitle());
                                    detailsWebBean.setContent(pagesBean.getAbstarcts());
                                    detailsWebBean.setType(pagesBean.getType());
                                    detailsWebBean.setEcommerceUrl(pagesBean.getEcommerceUrl());
                                    SysUtils.intentDetailsWebActivity(DetailsWebActivity.this, detailsWebBean);
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        HttpParams httpParams = new HttpParams();
        if (MyApplication.Companion.getUserInfoBean() != null) {
            httpParams.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        httpParams.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        httpParams.put("contentId", detailsWebBean.getContentId());
        // Pages are 1-based with ten comments per page.
        httpParams.put("toPage", mPage);
        httpParams.put("pageSize", "10");
        OkGo.<String>post(IPConfig.INSTANCE.getCOMMENT_PAGE())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentBean commentBena = gson.fromJson(response.body(), CommentBean.class);
                        if (commentBena.getCode().equals("1")) {
                            if (commentBena.getResult().getPages().size() > 0) {
                                refreshLayout.setEnableLoadMore(true);
                                llComment.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list, later pages append to it.
                                if (mPage == 1) {
                                    pagesBeans.clear();
                                }
                                pagesBeans.addAll(commentBena.getResult().getPages());
                                commentListAdapter.setNewData(pagesBeans);
                                CommentBean.ResultBean resultBean = commentBena.getResult();
                                // No more data is signaled only when the current page is past
                                // totalPage; for current 3 and totalPage 2 loading stops, while
                                // for current 2 and totalPage 2 load-more stays enabled.
                                if (Integer.parseInt(resultBean.getCurrent()) > Integer.parseInt(resultBean.getTotalPage())) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty page or a non-"1" code also ends loading.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolls back the increment from the load-more listener, so with mPage 3 a
                        // failed request leaves it at 2 and the next pull asks for page 3 again;
                        // page 1 is never lowered.
                        if (mPage > 1) {
                            mPage -= 1;
                        }
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebViewInstance != null) {
            // Resumes the WebView and its JavaScript timers paused in onPause.
            mWebViewInstance.getWebView().onResume();
            mWebViewInstance.getWebView().resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebViewInstance != null) {
            mWebViewInstance.getWebView().onPause();
            // pauseTimers is process-wide in WebView, pausing timers of every WebView, which
            // onResume undoes with resumeTimers.
            mWebViewInstance.getWebView().pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebViewInstance != null) {
            // The WebView is removed before super.onDestroy so it is torn down while the activity
            // still exists.
            mWebViewInstance.removeWebView();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_details_web;
    }
}
