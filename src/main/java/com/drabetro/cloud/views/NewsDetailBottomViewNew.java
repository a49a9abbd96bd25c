package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmstopcloud.librarys.utils.ShareSDKUtils;
import com.drabetro.cloud.activities.CommentFloorListFourActivity;
import com.drabetro.cloud.activities.ReplyCommentActivity;
import com.drabetro.cloud.database.CollectCallback;
import com.drabetro.cloud.database.DatabaseHelper;
import com.drabetro.cloud.entities.CollectData;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

/**
 * The bar under a detail page: write a comment, the comments (with their count), praise, collect, share and more
 * (font size). The screen's listeners hear of each action; without them the bar opens the comment screens itself.
 */
public class NewsDetailBottomViewNew extends LinearLayout implements View.OnClickListener {
    private final TextView inputView;
    private final TextView commentView;
    private final TextView praiseView;
    private final TextView collectView;
    private final TextView shareView;
    private final TextView moreView;
    private int navType;
    private NewItem newItem;
    private NewsDetailEntity detail;
    private CmsWebView webView;
    private long topicId;
    private int appId;
    private boolean loading;
    private boolean moreCommentEnabled = true;
    private int fontLevel = 1;
    private BottomViewListener bottomViewListener;
    private NewsDetailBottomViewListener detailListener;

    /** What the screen is told of: the actions of the bar (each does nothing unless the screen overrides it). */
    public abstract class BottomViewListener {
        /**
         * Unlike the other methods, the default marks the praise button. An override that does not
         * call super leaves it unmarked after a successful praise.
         */
        public void onPraise() {
            praiseView.setSelected(true);
        }

        public void onPrevious() {
        }

        public void onNext() {
        }

        public void onReload() {
        }

        public void onComments() {
        }
    }

    /** What the screen answers: the item to collect, and whether it handles the comment buttons itself. */
    public abstract class NewsDetailBottomViewListener {
        public CollectData getCollectData() {
            return null;
        }

        public void onReload() {
        }

        /**
         * Returning true means the screen has handled the tap: the bar then opens no screen of its
         * own, and for the list it also skips onComments.
         */
        public boolean onCommentListClick() {
            return false;
        }

        public boolean onCommentInputClick() {
            return false;
        }
    }

    public NewsDetailBottomViewNew(Context context) {
        this(context, null);
    }

    public NewsDetailBottomViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Widths come from the weights alone: with all six buttons shown the input takes 3/8 of
        // the bar, and hidden (GONE) buttons give their share to the rest.
        inputView = button(R.string.input_comment, 3f);
        commentView = button(R.string.txicon_comment_btn_44, 1f);
        praiseView = button(R.string.text_icon_eye, 1f);
        // This text replaces the icon string that button() set; the share button below does the
        // same.
        praiseView.setText("赞");
        collectView = button(R.string.txicon_un_collect_44, 1f);
        shareView = button(R.string.txicon_three_more, 1f);
        shareView.setText("分享");
        moreView = button(R.string.txicon_font, 1f);
    }

    private TextView button(int text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(16, 16, 16, 16);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    @Override
    public void onClick(View v) {
        // While loading, every button of the bar ignores taps.
        if (loading) {
            return;
        }
        if (v == inputView) {
            showCommentInput();
        } else if (v == commentView) {
            showComments();
        } else if (v == praiseView) {
            praise();
        } else if (v == collectView) {
            collect();
        } else if (v == shareView) {
            share();
        } else if (v == moreView) {
            changeFontSize();
        }
    }

    public void setNewsDetailBottomViewListener(BottomViewListener listener) {
        this.bottomViewListener = listener;
    }

    public void setNewsDetailBottomViewListener(NewsDetailBottomViewListener listener) {
        this.detailListener = listener;
    }

    // ---- what the page is ----

    public void init(int navType, NewItem newItem) {
        this.navType = navType;
        setNewItem(newItem);
    }

    public void setNewsItem(int navType, NewItem newItem) {
        init(navType, newItem);
    }

    public void bindItem(int navType, NewItem newItem) {
        init(navType, newItem);
    }

    public void initData(int navType, NewItem newItem) {
        init(navType, newItem);
    }

    public void bindData(int navType, NewItem newItem) {
        init(navType, newItem);
    }

    public void setNewItem(NewItem newItem) {
        this.newItem = newItem;
        // A null item keeps the appId from before.
        if (newItem != null) {
            appId = newItem.getAppid();
        }
        refreshView();
    }

    /** The page's web view, its detail and the screen's root view. */
    public void bindWebView(CmsWebView webView, NewsDetailEntity detail, View root) {
        this.webView = webView;
        this.detail = detail;
        refreshView();
    }

    public void bindNewsDetail(CmsWebView webView, NewsDetailEntity detail, View root) {
        bindWebView(webView, detail, root);
    }

    public void bindData(CmsWebView webView, NewsDetailEntity detail, View root) {
        bindWebView(webView, detail, root);
    }

    public void bindDetail(CmsWebView webView, NewsDetailEntity detail, View root) {
        bindWebView(webView, detail, root);
    }

    public void bindContent(CmsWebView webView, NewsDetailEntity detail, View root) {
        bindWebView(webView, detail, root);
    }

    public void setContent(CmsWebView webView, NewsDetailEntity detail, View root) {
        bindWebView(webView, detail, root);
    }

    public void setShareEntity(CmsWebView webView, NewsDetailEntity detail, View root) {
        bindWebView(webView, detail, root);
    }

    public void setShareData(CmsWebView webView, NewsDetailEntity detail, View root) {
        bindWebView(webView, detail, root);
    }

    /** What a share sends, for the page's type (appId). */
    public void setShareEntity(NewsDetailEntity detail, int appId) {
        // This does not call refreshView, so the input and comment buttons follow the new detail
        // only at the next refresh.
        this.detail = detail;
        this.appId = appId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getTopicId() {
        return topicId;
    }

    public boolean hasTopic() {
        return topicId != 0;
    }

    public boolean isCommentEnabled() {
        // Until a detail is bound, comments count as on, so the input shows from the start.
        return detail == null || detail.isComment_on();
    }

    public boolean isCommentOpen() {
        return isCommentEnabled();
    }

    public void setCommentNums(int count) {
        // A count of zero or less shows the comment icon text instead of a number.
        commentView.setText(count > 0 ? String.valueOf(count) : getContext().getString(R.string.txicon_comment_btn_44));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setMoreCommentEnabled(boolean enabled) {
        moreCommentEnabled = enabled;
        commentView.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** Shows or hides the buttons after the comment input. */
    public void setOperationVisible(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        praiseView.setVisibility(visibility);
        collectView.setVisibility(visibility);
        shareView.setVisibility(visibility);
        moreView.setVisibility(visibility);
        // The comment button also stays hidden while more-comments is off.
        commentView.setVisibility(visible && moreCommentEnabled ? VISIBLE : GONE);
    }

    public void showMoreOperation(boolean visible) {
        setOperationVisible(visible);
    }

    public void setBottomVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void refreshView() {
        // INVISIBLE keeps the input's share of the width, so the other buttons do not grow.
        inputView.setVisibility(isCommentEnabled() ? VISIBLE : INVISIBLE);
        commentView.setVisibility(isCommentEnabled() && moreCommentEnabled ? VISIBLE : GONE);
    }

    public void refreshViews() {
        refreshView();
    }

    public void initBottomView() {
        refreshView();
    }

    /** A special topic page: share only. */
    public void initForSpecial() {
        // The share button keeps whatever state it had. A later refreshView shows the input, and
        // the comment button when allowed, again.
        inputView.setVisibility(INVISIBLE);
        commentView.setVisibility(GONE);
        praiseView.setVisibility(GONE);
        collectView.setVisibility(GONE);
        moreView.setVisibility(GONE);
    }

    // ---- actions ----

    private String contentId() {
        // The item's id wins; the detail's id is used only when the item or its id is missing.
        // With neither, the result is null and praise does nothing.
        if (newItem != null && newItem.getContentid() != null) {
            return newItem.getContentid();
        }
        return detail == null ? null : String.valueOf(detail.getContentid());
    }

    public void showCommentInput() {
        if (detailListener != null && detailListener.onCommentInputClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), ReplyCommentActivity.class);
        intent.putExtra("content_id", contentId());
        intent.putExtra("app_id", appId);
        intent.putExtra("topic_id", topicId);
        getContext().startActivity(intent);
    }

    public void openCommentInput() {
        showCommentInput();
    }

    public void showComments() {
        if (detailListener != null && detailListener.onCommentListClick()) {
            return;
        }
        // The list screen takes the id under "topicSourceId", not "content_id" as the input screen
        // does.
        Intent intent = new Intent(getContext(), CommentFloorListFourActivity.class);
        intent.putExtra("topicSourceId", contentId());
        intent.putExtra("app_id", appId);
        getContext().startActivity(intent);
        // onComments is told only when the bar opened the list itself.
        if (bottomViewListener != null) {
            bottomViewListener.onComments();
        }
    }

    public void openCommentList() {
        showComments();
    }

    public void openComment() {
        showComments();
    }

    public void praise() {
        String contentId = contentId();
        if (contentId == null) {
            return;
        }
        CTMediaCloudRequest.getInstance().requestDigg(contentId, new CmsSubscriber<String>(getContext()) {
            @Override
            public void onSuccess(String result) {
                if (bottomViewListener != null) {
                    bottomViewListener.onPraise();
                } else {
                    praiseView.setSelected(true);
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void zan() {
        praise();
    }

    /** Keeps the page in the collection (the screen's own item when it gives one). */
    public void collect() {
        // The screen's own item comes first; otherwise one is built from the news item. With
        // neither, nothing is stored and no toast is shown.
        CollectData data = detailListener == null ? null : detailListener.getCollectData();
        if (data == null && newItem != null) {
            data = new CollectData(newItem.getContentid(), newItem.getTitle(), newItem.getSummary(), newItem.getThumb(), appId, 0, 0, null,
                    newItem.getUrl(), null, newItem.getSiteid());
        }
        if (data == null) {
            return;
        }
        DatabaseHelper.getInstance(getContext()).insert(new CollectCallback<CollectData>(getContext()), data);
        // The button is marked and the toast shown as soon as the insert is started, without
        // waiting for the callback.
        collectView.setSelected(true);
        Toast.makeText(getContext(), R.string.already_success, Toast.LENGTH_SHORT).show();
    }

    public void favorite() {
        collect();
    }

    public void share() {
        // Each field comes from the detail whenever one is bound, even if that field is null
        // there; the news item is used only when there is no detail.
        String title = detail != null ? detail.getTitle() : newItem == null ? null : newItem.getTitle();
        String summary = detail != null ? detail.getSummary() : newItem == null ? null : newItem.getSummary();
        String url = detail != null ? detail.getShare_url() : newItem == null ? null : newItem.getUrl();
        String thumb = detail != null ? detail.getThumb() : newItem == null ? null : newItem.getThumb();
        // Sharing happens only when the bar sits in an Activity context; otherwise the tap does
        // nothing.
        if (getContext() instanceof Activity) {
            ShareSDKUtils.showShare(getContext(), false, null, summary, url, thumb, title);
        }
    }

    public void showShare() {
        share();
    }

    public void showShareDialog() {
        share();
    }

    /** The "more" choices: font size and collect. */
    public void showMoreMenu() {
        changeFontSize();
    }

    /** Steps the page's text size (small, middle, large). */
    public void changeFontSize() {
        // The level cycles 1, 2, 0, 1 and the zoom is 85 + 15 × level: 85, 100 or 115 percent.
        // Starting at 1 (100 percent), the first tap gives 115.
        fontLevel = (fontLevel + 1) % 3;
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setTextZoom(85 + fontLevel * 15);
        }
    }

    /** Opens the page's pictures (the comment list when it has none). */
    public void showImages() {
        showComments();
    }

    /** Whether the screen may close: a page that can go back inside its web view goes back first. */
    public boolean canExit() {
        // Each call steps the web view back one page and keeps the screen open until its history
        // is empty.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    public boolean isBackAllowed() {
        return canExit();
    }

    public boolean canFinish() {
        return canExit();
    }
}
