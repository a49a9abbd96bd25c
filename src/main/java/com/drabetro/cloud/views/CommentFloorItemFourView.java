/*
 * Renders a chain of comments as a recursive stack of views, one comment per level, with a bar
 * that expands a folded middle part. bindComments shows the first comment of the list, trims the
 * list, and passes the rest to a nested instance of this class taken from the inflated layout.
 * That instance repeats the steps until the list is empty. The caller's list is consumed in place
 * along the way. A tap on a level either goes to CommentApi or toggles the shared
 * CommentOperationPop for that level's comment.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.CommentFloorListFourActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FaceImage;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class CommentFloorItemFourView extends LinearLayout implements
        View.OnClickListener, View.OnTouchListener {
    // 评论数超过该值时折叠
    private static int foldThreshold = 5;
    /**
     * Starts as a no-op so onClick never calls through null. addReplyView hands the listener to
     * the nested level during bindComments, so setOnShowAllListener must come before bindComments
     * to reach the whole chain.
     */
    private OnShowAllListener showAllListener = new OnShowAllListener() {
        @Override
        public void onShowAll() {}
    };
    private RelativeLayout titleLayout;
    private TextView titleView;
    private TextView sizeView;
    private TextView contentView;
    private Activity activity;
    private TextView showAllIcon;
    private LinearLayout showAllLayout;
    private LinearLayout replyLayout;
    private CommentFloorItemFourView replyView;
    private CommentOperationPop operationPop;
    private Comment comment;
    private float downRawY;
    private long topicId;
    private String contentId;
    private int appId;
    private HashMap<Long, Boolean> reportsCache;

    public CommentFloorItemFourView(Context context) {
        super(context);
        init();
    }

    public CommentFloorItemFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentFloorItemFourView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnShowAllListener(OnShowAllListener showAllListener) {
        this.showAllListener = showAllListener;
    }

    private void init() {
        // foldThreshold is static and shared by all instances, so this keeps it at no less than 5
        // everywhere.
        if (foldThreshold < 5)
            foldThreshold = 5;
        setOnTouchListener(this);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_floor_e8e8e8));

    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Each call inflates a fresh level and rebinds every view field to it. bindComments removes
     * the old children first, so the fields always refer to the current level.
     */
    private void addReplyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_floor_item_four, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        replyView = findView(view, R.id.view_comment_floor_item_reply);
        replyView.setOnShowAllListener(showAllListener);
        titleView = findView(view, R.id.view_comment_floor_item_title);
        sizeView = findView(view, R.id.view_comment_floor_item_size);
        contentView = findView(view, R.id.view_comment_floor_item_content);
        // 设置折叠提示的字体颜色及图标
        showAllIcon = findView(view, R.id.show_all_hide_comments_tv_icon);
        BgTool.setTextColorAndIcon(activity, showAllIcon, R.string.text_icon_comment_drop_down, R.color.color_4A90E2, true);
        showAllLayout = findView(view, R.id.ll_show_all_hide_comments);
        replyLayout = findView(view, R.id.ll_reply_comment_floor_item);
        titleLayout = findView(view, R.id.rl_title_comment_floor_item);
        showAllLayout.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_show_all_hide_comments:
                showAllListener.onShowAll();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawY() - downRawY) < 5) {
                    // With no pop, or when ActivityUtils.isOpenSysComment is true, the tap goes to
                    // CommentApi with the ids stored by bindComments. After a change, a hosting
                    // CommentFloorListFourActivity reloads its first page.
                    if (operationPop == null || ActivityUtils.isOpenSysComment(activity)) {
                        CommentApi.handleCommentClick(activity, topicId, contentId, appId, comment, reportsCache, new CommentApi.OnCommentChangedListener() {

                            @Override
                            public void onCommentChanged() {
                                if (activity instanceof CommentFloorListFourActivity) {
                                    ((CommentFloorListFourActivity) activity).loadFirstPage();
                                }
                            }
                        });
                        return true;
                    }
                    if (operationPop.isPopShowing())
                        operationPop.dismissPop();
                    else
                        operationPop.showPop(v, (int) downRawY, comment);
                }
                break;
        }
        return true;
    }

    public void bindComments(Activity activity, ArrayList<Comment> comments,
                             int countBack, boolean isAllOpen, CommentOperationPop operationPop, long topicId,
                             String currentContentId, int appId, HashMap<Long, Boolean> reportsCache) {
        this.activity = activity;
        this.operationPop = operationPop;
        this.topicId = topicId;
        this.contentId = currentContentId;
        this.appId = appId;
        this.reportsCache = reportsCache;
        removeAllViews();
        if (comments == null || comments.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        addReplyView();
        Comment comment = comments.get(0);
        this.comment = comment;
        titleView.setText(comment.passport.nickname);
        // At the top level this is the full chain length, because each nested level receives a
        // shorter list.
        sizeView.setText(String.format(activity.getString(R.string.floor_num), comments.size()));
        FaceImage.setFaceImage(getContext(), contentView, comment.content);
        // Folding needs isAllOpen false, countBack above foldThreshold, and exactly three comments
        // left for this level. That level then hides its own comment and shows the expand bar
        // instead.
        if (isAllOpen || countBack <= foldThreshold
                || comments.size() != 3) {
            replyLayout.setVisibility(VISIBLE);
            showAllLayout.setVisibility(GONE);
            // When the list still holds all countBack comments, only its last three go on. Example
            // with eight comments, countBack 8, closed: the top shows comment 0 and passes
            // comments 5, 6 and 7. The next level has three, so it folds comment 5 behind the bar,
            // and the levels after it show 6 and 7.
            if (isAllOpen || countBack <= foldThreshold
                    || comments.size() != countBack) {
                comments.remove(0);
            } else {
                ArrayList<Comment> subComments = new ArrayList<Comment>();
                subComments.add(comments.get(comments.size() - 3));
                subComments.add(comments.get(comments.size() - 2));
                subComments.add(comments.get(comments.size() - 1));
                comments.clear();
                comments.addAll(subComments);
            }

        } else {
            titleLayout.setVisibility(GONE);
            contentView.setVisibility(GONE);
            showAllLayout.setVisibility(VISIBLE);
            comments.remove(0);
        }

        // An empty remainder ends the recursion by hiding the nested level.
        if (comments.size() > 0) {
            replyView.setVisibility(VISIBLE);
            replyView.bindComments(activity, comments, countBack, isAllOpen,
                    operationPop, topicId, currentContentId, appId, reportsCache);
        } else
            replyView.setVisibility(GONE);

    }

    public interface OnShowAllListener {
        void onShowAll();
    }
}
