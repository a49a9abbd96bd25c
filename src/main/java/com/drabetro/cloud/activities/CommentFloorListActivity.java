/*
 * Shows a paged comment list for one article, split into hot and new sections, and lets the user
 * write a reply. The first page comes from loadFirstPage, which rebuilds the whole list and the
 * page count; scrolling to the end calls loadNextPage, which appends only new comments. The fields
 * loading, pageIndex, nextPage and totalPages carry paging state between these calls and their
 * callbacks, and every finished request goes through finishRefresh. A successful reply, returned
 * with request code 500, reloads from the first page.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CommentFloorAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;

/**
 * 评论列表页
 */
public class CommentFloorListActivity extends BaseActivity implements
        PullToRefreshBases.OnRefreshListener<ListView> {


    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleView;
    private TextView writeView;// 写评论

    //listView评论列表
    private PullToRefreshListView listView;
    private CommentFloorAdapter commentAdapter;
    private ArrayList<Comment> comments;

    /**
     * Topic id from the first successful response; it is 0 until then and is passed to later page
     * requests, the adapter and the reply screen.
     */
    private long topicId;// 数据id
    private String contentId;
    /**
     * Set when a request starts and cleared by finishRefresh; the pull handlers and the
     * empty-panel click send no new request while it is set.
     */
    private boolean loading = false;// 是否在加载
    private int pageIndex = 1;// 加载第几页
    private int nextPage = 1;// 加载失败重新加载的页数
    private int pageSize = 10;// 加载多少数据
    /**
     * Derived from cmt_sum in handleLoadResult; onPullUpToRefresh compares it with pageIndex - 1,
     * the number of pages already loaded.
     */
    private int totalPages;// 共多少页

    private RelativeLayout emptyLayout;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;
    private boolean canComment;

    private int appId;


    @Override
    protected int getLayoutId() {
        return R.layout.aty_comments_floor;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Article id from the intent; loadFirstPage and the write button both refuse to proceed
        // when it is null or blank.
        contentId = getIntent().getStringExtra(
                "topicSourceId");
        appId = getIntent().getIntExtra("app_id", 0);
        // Read once here; the write button checks this cached value on every click.
        canComment = ActivityUtils.isCanComment(this);

        //如果开启了畅言且未登录，则登录畅言
        if (ActivityUtils.isOpenChangYan(this)) {
            CyanSdk mCyanSdk = CyanSdk.getInstance(this);
            // Login is tried only when no access token exists; both callbacks are empty, so the
            // login result is ignored here.
            if (mCyanSdk.getAccessToken() == null)
                ActivityUtils.loginCyanSDK(CommentFloorListActivity.this, new CallBack() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void error(CyanException e) {
                    }
                });
        }

    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));

        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48, R.color.color_999999);

        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(R.string.comment_list);
        titleView.setTextColor(getResources().getColor(R.color.color_262626));

        findView(R.id.comment_floor_write_layout).setOnClickListener(this);
        listView = (PullToRefreshListView) findView(R.id.comment_floor_listview);
        listView.setPullLoadEnabled(false);
        // Scroll loading is enabled and pull-load disabled; this activity is the refresh listener
        // for the list.
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);

        //写评论，设置图标
        writeView = (TextView) findView(R.id.comment_floor_write);
        BgTool.setTextColorAndIcon(this, writeView, R.string.text_icon_comment_microphone,
                R.color.color_999999, true);


        this.emptyLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        this.emptyLayout.setOnClickListener(this);
        this.loadImage = (ImageView) findView(R.id.add_load_image);
        this.loadText = (TextView) findView(R.id.add_load_text);
        this.loadProgress = (ProgressBar) findView(R.id.add_load_progress);
    }

    /**
     * 加载结束
     */
    private void finishRefresh() {
        // Clears the loading flag and ends both pull directions, because the same helper closes
        // first-page and next-page requests alike.
        loading = false;
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }

    @Override
    protected void afterViewInit() {

        commentAdapter = new CommentFloorAdapter(this, contentId, appId);
        comments = new ArrayList<Comment>();
        //把  getResources().getString(R.string.hots_comment) 装进comments内
        comments.add(createHeaderComment(0, getResources().getString(
                R.string.hots_comment)));
        comments.add(createHeaderComment(0, getResources().getString(
                R.string.new_comment)));
        // These two section labels fill the list until the first successful response replaces
        // them.
        commentAdapter.setData(comments);

        pageIndex = 1;
        nextPage = 1;
        // The list stays hidden behind the loading panel until a first page succeeds.
        listView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading, R.string.loading);
        listView.getRefreshableView().setAdapter(commentAdapter);
        // Starts a pull-down refresh only after the adapter is attached, so the results have a
        // list to fill.
        listView.doPullRefreshing(true, 50);
        listView.getRefreshableView().setSelector(new BitmapDrawable());

    }

    /**
     * Builds a section-label row: comment_id is always 0 and the section title goes into content.
     */
    private Comment createHeaderComment(int id, String content) {
        Comment comment = new Comment();
        comment.content = content;
        comment.comment_id = id;
        return comment;
    }

    private void loadFirstPage() {
        // A null or blank id ends the refresh with a toast and sends no request.
        if ((contentId == null) || contentId.trim().equals("")) {
            showToast(R.string.article_parameter_wrong);
            finishRefresh();
            return;
        }
        this.loading = true;
        this.pageIndex = 1;
        // The flag true and page 1 ask for the first page; topicId is still 0 on the very first
        // call.
        CommentApi.loadComments(this, true, topicId, contentId, pageIndex, pageSize, appId, new CommentApi.CommentLoadCallback() {
            @Override
            public void onSuccess(boolean isFirst, TopicLoadResp data) {
                // A null response is treated the same as onFailure.
                if (data == null) {
                    handleLoadFailure(true);
                } else {
                    handleLoadResult(true, data);
                }
            }

            @Override
            public void onFailure(String errStr) {
                handleLoadFailure(true);
            }
        });
    }

    /**
     * 解析请求结果
     */
    private void handleLoadResult(boolean isFirst, TopicLoadResp data) {
        if (isFirst) {//加载第一页
            this.loading = false;
            finishRefresh();

            String text = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
            listView.setLastUpdatedLabel(text);
            // Stores topic_id for next-page requests, replies and the adapter.
            topicId = data.topic_id;
            commentAdapter.setTopicId(topicId);

            // The list is rebuilt from scratch, and each section gets its label row only when it
            // has items, so the placeholder labels vanish when both sections come back empty.
            comments.clear();
            if (data.hots == null || data.hots.isEmpty()
                    || data.hots.size() == 0) {

            } else {
                comments.add(createHeaderComment(0, getResources().getString(
                        R.string.hots_comment)));
                comments.addAll(data.hots);
            }
            if (data.comments == null ||
                    data.comments.isEmpty() ||
                    data.comments.size() == 0) {
                //评论列表为null
            } else {
                comments.add(createHeaderComment(0, getResources().getString(
                        R.string.new_comment)));
                comments.addAll(data.comments);
            }

            // The page count rounds up: cmt_sum 23 with pageSize 10 gives 2 full pages plus 1, so
            // 3; cmt_sum 20 gives exactly 2; and 0 gives 0.
            int count = data.cmt_sum;
            if (count % pageSize == 0) {
                totalPages = count / pageSize;
            } else {
                totalPages = count / pageSize + 1;
            }
            // Page 1 is done, so the next request asks for page 2; nextPage records the same value
            // for recovery after a failure.
            this.pageIndex = 2;
            nextPage = 2;
            commentAdapter.setData(comments);

            // Empty means neither hot nor new comments came back; the panel then shows the
            // loading_sofa image with the no-data text.
            if (comments.isEmpty()
                    || comments.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                this.showLoadState(R.drawable.loading_sofa, R.string.load_fail_null);

            } else {
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        } else {//加载下一页
            // pageIndex advances only after a success, so a failed next page is requested again on
            // the next scroll. Only data.comments is appended; hot comments arrive with the first
            // page alone.
            pageIndex += 1;
            nextPage = pageIndex;
            commentAdapter.addData(data.comments);

            finishRefresh();
        }
    }

    /**
     * 处理加载结果为失败的情况
     */
    private void handleLoadFailure(boolean isFirst) {
        finishRefresh();

        if (isFirst) {//第一页
            // Restores the page reached before this refresh: if pages 1 and 2 had loaded
            // (pageIndex 3), a failed pull-down, which set pageIndex to 1, puts it back to 3 so
            // scrolling continues from there.
            pageIndex = nextPage;
            // The failure image appears only while the empty panel is up; comments already listed
            // stay as they are.
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                this.showLoadState(R.drawable.loading_cup,
                        R.string.load_fail);
            }

        } else {//下一页
            // loadNextPage does not move pageIndex before its request, so this normally leaves it
            // unchanged.
            pageIndex = nextPage;
        }
    }

    /**
     * 加载下一页列表
     */
    private void loadNextPage() {
        // Requests page pageIndex with the flag false; both the result and the failure are handled
        // as not-first.
        this.loading = true;
        CommentApi.loadComments(this, false, topicId, contentId, pageIndex, pageSize, appId, new CommentApi.CommentLoadCallback() {
            @Override
            public void onSuccess(boolean isFirst, TopicLoadResp data) {
                if (data == null) {
                    handleLoadFailure(false);
                } else {
                    handleLoadResult(false, data);
                }
            }

            @Override
            public void onFailure(String errStr) {
                handleLoadFailure(false);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        // 下拉刷新
        if (!loading) {
            loadFirstPage();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {

        if (!loading) {
            // pageIndex - 1 is the number of pages loaded: with 3 total pages, pageIndex 2 or 3
            // loads more and pageIndex 4 stops. Before any first page succeeds, totalPages is 0,
            // so scrolling only reports that there is no more data.
            if (pageIndex - 1 < totalPages) {
                loadNextPage();
            } else {
                finishRefresh();

                listView.setHasMoreData(false);
                showToast(R.string.dataisover);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 500://评论之后重新加载
                    loadFirstPage();
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.comment_floor_write_layout://写评论，请求代码 500
                //判断是否允许评论
                if (canComment) {
                    // A blank article id blocks the reply screen just as it blocks loading.
                    if ((contentId == null)
                            || contentId.trim().equals("")) {
                        showToast(R.string.article_parameter_wrong);
                        return;
                    }

                    Intent intent = new Intent(this,
                            ReplyCommentActivity.class);
                    // topicId is 0 here if no page has loaded yet.
                    intent.putExtra("topic_id", topicId);
                    intent.putExtra("content_id", contentId);
                    intent.putExtra("app_id", appId);
                    // Request code 500 makes onActivityResult reload the list after a reply
                    // succeeds.
                    startActivityForResult(intent, 500);

                } else {
                    showToast(getString(R.string.notcomment));
                }
                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            // Tapping the empty panel retries the first page unless a request is already running.
            case R.id.news_content_BigImageView:
                if (!loading) {
                    this.showLoadState(R.drawable.loading,
                            R.string.loading);
                    loadFirstPage();
                }
                break;
        }

    }

    // 初始化loadingImageView和loadingText
    private void showLoadState(int drawableId, int strId) {
        loadText.setText(strId);
        // Only R.drawable.loading shows the spinner; any other drawable, such as the failure or
        // no-data images, is shown as a static image.
        if (drawableId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableId);
        }
    }

}
