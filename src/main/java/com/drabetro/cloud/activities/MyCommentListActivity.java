/*
 * Lists the current member's comments in a pull-to-refresh list, fetched through CommentApi ten
 * per page. afterViewInit hides the list behind a loading placeholder and calls startRefreshing. A
 * pull-down resets paging and calls loadComments, and a pull-up loads the next page until
 * pageCount is reached. When ActivityUtils.isOpenChangYan is true, each load first checks the
 * ChangYan session; if the check returns false, the load waits for cyanCallback to call
 * loadComments again. The loading and cyanLoading flags stop requests from overlapping, and
 * lastPage and lastPageCount let a failed request restore the paging state.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CommentAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.entity.ReplySendComment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.UserCommentResp;

import java.util.ArrayList;
import java.util.List;

public class MyCommentListActivity extends BaseActivity implements PullToRefreshBases.OnRefreshListener<ListView> {
    private PullToRefreshListView commentListView;
    private CommentAdapter commentAdapter;
    private List<ReplySendComment> comments;
    /**
     * The next page to request, counted from 1; it advances after each non-null reply.
     */
    private int page = 1;
    /**
     * Total page count, taken from the first reply. A value of 0 means the next successful reply
     * is handled as a first page and replaces the list.
     */
    private int pageCount;
    /**
     * lastPage and lastPageCount hold the state after the last success, and onFailure copies them
     * back into page and pageCount.
     */
    private int lastPage = 1;
    private int lastPageCount;
    private int pageSize = 10;
    /**
     * True while a ChangYan session check is pending; only cyanCallback clears it.
     */
    private boolean cyanLoading = false;
    /**
     * True from the moment a comment request is sent until either of its callbacks runs.
     */
    private boolean loading = false;
    private RelativeLayout emptyView;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;
    private TextView backButton;
    private TextView titleText;
    private RelativeLayout titleLayout;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            // The placeholder itself acts as a retry button, but taps are ignored while a request
            // is running.
            case R.id.news_content_BigImageView:
                if (!loading) {
                    showPlaceholder(R.drawable.loading, R.string.loading);
                    loadComments();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_mycomment_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.my_comment);
        commentListView = (PullToRefreshListView) findView(R.id.my_comment_listview);
        commentListView.setPullLoadEnabled(true);
        commentListView.setScrollLoadEnabled(true);
        commentListView.setOnRefreshListener(this);
        emptyView = (RelativeLayout) findView(R.id.news_content_BigImageView);
        emptyView.setOnClickListener(this);
        emptyView.setOnTouchListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadText = (TextView) findView(R.id.add_load_text);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
    }

    /**
     * Changes only the placeholder's content; callers set emptyView visible themselves when
     * needed.
     */
    private void showPlaceholder(int drawableID, int showTxtID) {
        loadText.setText(showTxtID);
        if (drawableID == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableID);
        }
    }

    @Override
    protected void afterViewInit() {
        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter();
        commentListView.getRefreshableView().setAdapter(commentAdapter);
        // The list stays INVISIBLE until a first-page reply with at least one comment arrives.
        commentListView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        showPlaceholder(R.drawable.loading, R.string.loading);
        commentListView.startRefreshing(true, 50L);
        commentListView.getRefreshableView().setSelector(getResources().getDrawable(R.drawable.selector_item_bg));
    }

    private void loadComments() {
        // If checkCyanSession returns false, this load stops and cyanLoading is set, and
        // cyanCallback.success later calls loadComments again. If it returns true, the load goes
        // on below.
        if (ActivityUtils.isOpenChangYan(this)) {
            boolean result = CommentApi.checkCyanSession(this, cyanCallback);
            if (!result) {
                cyanLoading = true;
                return;
            }
        }

        // This skips a request while a ChangYan session check or an earlier request is pending.
        if (cyanLoading || loading) {
            return;
        }
        // Set before the request so that a second trigger returns at the guard above.
        loading = true;

        CommentApi.getUserComments(this, AccountUtils.getMemberId(this),
                page, pageSize, new CommentApi.UserCommentCallback() {
                    @Override
                    public void onSuccess(UserCommentResp data) {
                        loading = false;
                        finishLoading();
                        // A null reply shows the failure placeholder and leaves page and pageCount
                        // unchanged.
                        if (data == null) {
                            emptyView.setVisibility(View.VISIBLE);
                            showPlaceholder(R.drawable.comment_nodata, R.string.load_fail);
                        } else {
                            // pageCount 0 is set only by a pull-down, so this branch clears the
                            // list and recomputes the total.
                            if (pageCount == 0) {
                                String time = TimerUtils
                                        .formatFreshDateTime(System
                                                .currentTimeMillis());
                                commentListView.setLastUpdatedLabel(time);
                                comments.clear();
                                int count = data.total_number;
                                // Ceiling division: 25 comments give 25/10 = 2 plus 1 for the
                                // remainder of 5, so 3 pages, while 20 gives exactly 2. A total of
                                // 0 leaves pageCount at 0, so the next reply is handled as a first
                                // page again.
                                pageCount = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
                                lastPageCount = pageCount;
                                comments.addAll(data.comments);
                                commentAdapter.setComments(MyCommentListActivity.this, comments);
                                if (comments.isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    commentListView.setVisibility(View.INVISIBLE);
                                    showPlaceholder(R.drawable.comment_nodata, R.string.load_fail_null);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    commentListView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages go straight to the adapter; the comments list holds
                                // only the first page.
                                commentAdapter.addComments(data.comments);
                            }
                            // page advances after every non-null reply, first or later, and
                            // lastPage records it for rollback.
                            page++;
                            lastPage = page;
                        }
                    }

                    @Override
                    public void onFailure(String errStr) {
                        // The placeholder changes only while it is showing; once the list is
                        // visible, a failure only stops the refresh indicators.
                        if (emptyView.getVisibility() == View.VISIBLE) {
                            showPlaceholder(R.drawable.loading_cup, R.string.load_fail);
                        }
                        loading = false;
                        finishLoading();
                        // Rolling back means a pull-up after a failure asks for the same page
                        // again.
                        page = lastPage;
                        pageCount = lastPageCount;
                    }
                }, cyanCallback);
    }

    /**
     * On success, the pending flag is cleared and the deferred load is retried. On error, no retry
     * happens: the indicators stop and the failure placeholder appears if it is showing.
     */
    private CallBack cyanCallback = new CallBack() {
        @Override
        public void success() {
            cyanLoading = false;
            loadComments();
        }

        @Override
        public void error(CyanException exception) {
            if (emptyView.getVisibility() == View.VISIBLE) {
                showPlaceholder(R.drawable.loading_cup, R.string.load_fail);
            }
            cyanLoading = false;
            finishLoading();
        }
    };

    /**
     * Ends both the pull-down and pull-up indicators, whichever one started the load, and clears
     * loading.
     */
    private void finishLoading() {
        loading = false;
        commentListView.onPullDownRefreshComplete();
        commentListView.onPullUpRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        // Going back to page 1 with pageCount 0 makes the next successful reply replace the list.
        page = 1;
        pageCount = 0;
        loadComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // page - 1 is the number of pages already loaded. With pageCount 3 and pages 1 and 2
        // loaded, page is 3 and 2 < 3 loads page 3; page then becomes 4, and 3 < 3 is false.
        if (page - 1 < pageCount) {
            loadComments();
        } else {
            finishLoading();
            // The list is marked as having no more data before the dataisover toast is shown.
            commentListView.setHasMoreData(false);
            showToast(R.string.dataisover);
        }
    }
}
