/*
 * Shows a topic's comments in a pull-to-refresh list, grouped under hot and new section headers.
 * afterViewInit installs the adapter with two placeholder headers and starts a pull-down refresh,
 * which reaches loadFirstPage through onPullDownToRefresh. A first-page success rebuilds the whole
 * entity list, derives totalPages from cmt_sum, sets page to 2 and requests the hot and new vote
 * states, which come back through handler messages 101 and 102. Pull-up then loads further pages
 * while pages remain. The loading flag keeps refreshes, pull-ups and retry taps from overlapping,
 * and returning OK from the reply screen (request code 500) reloads page one.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.cloud.adapters.CommentFloorAdapter2;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看评论的界面
 */
public class CommentFloorListFourActivity extends BaseActivity implements PullToRefreshBases.OnRefreshListener<ListView> {
    private RelativeLayout titleLayout;
    private TextView backButton, titleText;
    private RelativeLayout loadingLayout;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;
    private PullToRefreshListView listView;
    private CommentFloorAdapter2 adapter;
    private TextView writeText;

    /**
     * loading is true while a comment request is in flight and guards every entry point that
     * starts one; canComment is read once in initData and gates the write bar.
     */
    private boolean loading, canComment;
    /**
     * Number of the next page to request: 1 before the first load, 2 right after it, and
     * incremented after each further page arrives.
     */
    private int page = 1;
    /**
     * Mirrors page after every successful load, so onLoadFailed can restore page to the last value
     * a success left behind.
     */
    private int nextPage = 1;
    /**
     * totalPages stays 0 until a first page arrives, so pull-up before that only reports that the
     * data is over.
     */
    private int pageSize = 20, totalPages;
    private HashMap<Long, Boolean> hotStates, newStates;
    private ArrayList<CommentEntity> entities;

    private String topicSourceId;
    private int appId;
    /**
     * Zero until a first-page response supplies topic_id; later page requests, the adapter and the
     * reply intent all take it from here.
     */
    private long topicId;


    @Override
    protected int getLayoutId() {
        return R.layout.aty_comments_floor_four;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.topicSourceId = getIntent().getStringExtra("topicSourceId");
        this.appId = getIntent().getIntExtra("app_id", 0);
        canComment = ActivityUtils.isCanComment(this);
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        backButton = findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48, R.color.color_B6B6B6);
        titleText = findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.all_comments);
        titleText.setTextColor(getResources().getColor(R.color.color_3A3A3A));

        findView(R.id.comment_floor_write_layout).setOnClickListener(this);
        listView = findView(R.id.comment_floor_listview);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        writeText = findView(R.id.comment_floor_write);
        BgTool.setTextColorAndIcon(this, writeText, R.string.text_icon_comment_microphone, R.color.color_999999, true);

        loadingLayout = findView(R.id.news_content_BigImageView);
        loadingLayout.setOnClickListener(this);
        loadImage = findView(R.id.add_load_image);
        loadText = findView(R.id.add_load_text);
        loadProgress = findView(R.id.add_load_progress);
    }

    private void finishLoading() {
        loading = false;
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }

    @Override
    protected void afterViewInit() {
        // listView初始化
        adapter = new CommentFloorAdapter2(this, topicSourceId, appId);
        // Placeholder headers, both with comment_id 0, shown until the first page replaces the
        // list through entities.clear().
        entities = new ArrayList<CommentEntity>();
        entities.add(makeHeaderEntity(0, getResources().getString(R.string.hot_comments)));
        entities.add(makeHeaderEntity(0, getResources().getString(R.string.new_comments)));
        adapter.setList(entities);
        page = 1;
        nextPage = 1;

        // The list stays hidden behind the loading layout, which shows the progress bar, until the
        // first page decides what to show.
        listView.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading, R.string.loading);
        listView.getRefreshableView().setAdapter(adapter);
        // Starts the refresh programmatically, so the first load goes through the same
        // onPullDownToRefresh path as a user pull.
        listView.doPullRefreshing(true, 50);
        listView.getRefreshableView().setSelector(new BitmapDrawable());
    }

    /**
     * Section headers are plain entities carrying only a text and an id, and every caller passes 0
     * as the id.
     */
    private CommentEntity makeHeaderEntity(int id, String string) {
        CommentEntity entity = new CommentEntity();
        entity.content = string;
        entity.comment_id = id;
        return entity;
    }

    public void loadFirstPage() {
        // A missing or blank source id sends no request: the user gets a toast and the refresh
        // indicators are closed.
        if (topicSourceId != null && !topicSourceId.trim().equals("")) {
            loading = true;
            page = 1;
            // true marks a first-page request, and page is forced to 1 so a reload always starts
            // over.
            CommentApi.loadComments(this, true, topicId, topicSourceId, page, pageSize, appId, new CommentApi.CommentLoadCallback() {
                @Override
                public void onSuccess(boolean fisrtpage, TopicLoadResp response) {
                    // A null response goes down the same failure path as onFailure.
                    if (response == null) {
                        onLoadFailed(true);
                    } else {
                        onCommentsLoaded(true, response);
                    }
                }

                // A reported failure is handled like an empty response.
                @Override
                public void onFailure(String errorMsg) {
                    onLoadFailed(true);
                }
            });
        } else {
            showToast(R.string.article_parameter_wrong);
            finishLoading();
        }
    }

    private void loadNextPage() {
        loading = true;
        // Requests the current page with the topicId stored by the first page; the result is
        // appended rather than rebuilding the list.
        CommentApi.loadComments(this, false, topicId, topicSourceId, page, pageSize, appId, new CommentApi.CommentLoadCallback() {
            @Override
            public void onSuccess(boolean fisrtpage, TopicLoadResp response) {
                if (response == null) {
                    onLoadFailed(false);
                } else {
                    onCommentsLoaded(false, response);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                onLoadFailed(false);
            }
        });
    }

    /**
     * 加载评论成功后处理
     */
    private void onCommentsLoaded(boolean isFirstPage, TopicLoadResp response) {
        // The first-page branch rebuilds everything; the other branch only appends the response's
        // new comments.
        if (isFirstPage) {
            loading = false;
            finishLoading();
            String labelStr = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
            listView.setLastUpdatedLabel(labelStr);
            topicId = response.topic_id;
            adapter.setTopicId(topicId);
            entities.clear();
            // A section header is added only when its list has entries, so an empty hot list
            // leaves no empty "hot" heading.
            if(response.hots != null && !response.hots.isEmpty() && response.hots.size() != 0) {
                entities.add(makeHeaderEntity(0, getResources().getString(R.string.hot_comments)));
                entities.addAll(convertComments(response.hots));
            }
            if(response.comments != null && !response.comments.isEmpty() && response.comments.size() != 0) {
                entities.add(makeHeaderEntity(0, getResources().getString(R.string.new_comments)));
                entities.addAll(convertComments(response.comments));
            }

            int cmtSum = response.cmt_sum;
            // Rounds up to whole pages: cmt_sum 45 with pageSize 20 gives 45 % 20 = 5, so 2 + 1 =
            // 3 pages; cmt_sum 40 gives exactly 2; and 0 gives 0.
            totalPages = cmtSum % pageSize == 0 ? cmtSum / pageSize : cmtSum / pageSize + 1;
            // Page 1 has just been shown, so the next pull-up asks for page 2.
            page = 2;
            nextPage = 2;
            adapter.setList(entities);

            // Both calls receive the handler; its cases 101 and 102 hand the resulting hot and new
            // state maps to the adapter.
            CommentApi.loadHotVoteStates(activity, appId, topicId, topicSourceId, handler);
            CommentApi.loadNewVoteStates(activity, appId, topicId, topicSourceId, handler);

            // An empty list means neither hots nor comments had entries, so the sofa image with
            // the no-comments text replaces the list.
            if (entities.isEmpty() || entities.size() == 0) {
                loadingLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                showLoadState(R.drawable.loading_sofa, R.string.no_comments);
            } else {
                loadingLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            // Only response.comments is appended on later pages; hot comments come from the first
            // page alone.
            page++;
            nextPage = page;
            adapter.addList(convertComments(response.comments));
            finishLoading();
        }
    }

    /**
     * Copies each SDK Comment into a CommentEntity field by field, keeping the input order. A null
     * input returns null rather than an empty list.
     */
    private ArrayList<CommentEntity> convertComments(ArrayList<Comment> hots) {
        if (hots == null) {
            return null;
        } else {
            ArrayList<CommentEntity> result = new ArrayList<CommentEntity>();
            for (int i = 0; i < hots.size(); i++) {
                CommentEntity entity = new CommentEntity();
                entity.setCreate_time(hots.get(i).create_time);
                entity.comment_id = hots.get(i).comment_id;
                entity.content = hots.get(i).content;
                entity.support_count = hots.get(i).support_count;
                entity.oppose_count = hots.get(i).oppose_count;
                entity.reply_count = hots.get(i).reply_count;
                entity.top = hots.get(i).top;
                entity.ip = hots.get(i).ip;
                entity.ip_location = hots.get(i).ip_location;
                entity.from = hots.get(i).from;
                entity.passport = hots.get(i).passport;
                entity.score = hots.get(i).score;
                entity.metadata = hots.get(i).metadata;
                entity.childComment = hots.get(i).childComment;
                entity.comments = hots.get(i).comments;
                entity.attachments = hots.get(i).attachments;
                entity.reply_id = hots.get(i).reply_id;
                result.add(entity);
            }
            return result;
        }
    }

    /**
     * Either way page goes back to nextPage, so the next attempt asks for the same page the failed
     * one did.
     */
    private void onLoadFailed(boolean isFirstPage) {
        finishLoading();
        if (isFirstPage) {
            page = nextPage;
            // The failure image appears only while the loading layout is showing; if a list is
            // already visible it is left as it was.
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                showLoadState(R.drawable.loading_cup, R.string.no_comments);
            }
        } else {
            page = nextPage;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        // Ignored while a request is running, so repeated pulls do not stack requests.
        if (!loading) {
            loadFirstPage();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        if (!loading) {
            // page - 1 is the number of pages already loaded: with totalPages 3, page 2 and 3
            // load, but page 4 gives 3 < 3, so the list reports no more data.
            if (page - 1 < totalPages) {
                loadNextPage();
            } else {
                finishLoading();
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
                // 500 is the request code used when the write bar opens ReplyCommentActivity; a
                // successful reply reloads from page one.
                case 500:
                    // 刷新
                    loadFirstPage();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.comment_floor_write_layout:
                if (canComment) {
                    if (null == topicSourceId || topicSourceId.trim().equals("")) {
                        showToast(R.string.article_parameter_wrong);
                    } else {
                        Intent intent = new Intent(this, ReplyCommentActivity.class);
                        // topicId is still 0 here if no first page has loaded yet.
                        intent.putExtra("topic_id", topicId);
                        intent.putExtra("content_id", topicSourceId);
                        intent.putExtra("app_id", appId);
                        startActivityForResult(intent, 500);
                    }
                } else {
                    showToast(getString(R.string.notcomment));
                }
                break;
            // Tapping the loading layout retries the first page when no request is running,
            // switching it back to the progress display first.
            case R.id.news_content_BigImageView:
                if (!loading) {
                    showLoadState(R.drawable.loading, R.string.loading);
                    loadFirstPage();
                }
                break;
        }
    }

    /**
     * R.drawable.loading is never set as an image: it selects the progress bar, and any other id
     * is shown in loadImage.
     */
    private void showLoadState(int imageId, int stringId) {
        loadText.setText(stringId);
        if (imageId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(imageId);
        }
    }

    /**
     * Created with the activity on the main thread, so vote-state results are applied there. The
     * adapter null check covers a message arriving before afterViewInit has built it.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    hotStates = (HashMap<Long, Boolean>) msg.obj;
                    if (adapter != null) {
                        adapter.setHotStates(hotStates);
                    }
                    break;
                case 102:
                    newStates = (HashMap<Long, Boolean>) msg.obj;
                    if (adapter != null) {
                        adapter.setNewStates(newStates);
                    }
                    break;
            }
        }
    };
}
