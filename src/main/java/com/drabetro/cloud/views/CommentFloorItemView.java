/*
 * Lays out a comment chain as a stack of nested views, one comment per level, folding down to the
 * last two comments behind a show-all button. bindComments shows the first comment, adds its
 * ip_location in brackets when present, trims the list in place, and hands the remainder to a
 * nested instance from the inflated layout. A tap toggles the shared CommentOperationPop for that
 * level's comment.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FaceImage;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CommentFloorItemView extends LinearLayout implements
        View.OnClickListener, View.OnTouchListener {
    // 楼层折叠阈值
    private static int foldThreshold = 4;
    /**
     * A no-op default so onClick never calls through null. addReplyView passes it to the nested
     * level, so set it before bindComments.
     */
    private OnShowAllListener showAllListener = new OnShowAllListener() {
        @Override
        public void onShowAll() {
        }
    };
    private TextView titleView;
    private TextView sizeView;
    private TextView contentView;
    private Activity activity;
    private Button showAllButton;
    private CommentFloorItemView replyView;
    private CommentOperationPop operationPop;
    private Comment comment;
    private float downRawY;

    public CommentFloorItemView(Context context) {
        super(context);
        init();
    }

    public CommentFloorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentFloorItemView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnShowAllListener(OnShowAllListener showAllListener) {
        this.showAllListener = showAllListener;
    }

    private void init() {
        // Keeps the shared static threshold at no less than 4.
        if (foldThreshold < 4)
            foldThreshold = 4;
        setOnTouchListener(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_floor));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    private void addReplyView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_comment_floor_item, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        replyView = (CommentFloorItemView) findView(view,
                R.id.view_comment_floor_item_reply);
        replyView.setOnShowAllListener(showAllListener);
        titleView = (TextView) findView(view, R.id.view_comment_floor_item_title);
        titleView.setTextColor(getResources().getColor(R.color.color_0a78cd));
        sizeView = (TextView) findView(view, R.id.view_comment_floor_item_size);
        contentView = (TextView) findView(view,
                R.id.view_comment_floor_item_content);
        showAllButton = (Button) findView(view,
                R.id.view_comment_floor_item_showall);
        showAllButton.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_comment_floor_item_showall:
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
                    // With no pop, or when ActivityUtils.isOpenSysComment is true, the tap is
                    // consumed and nothing else happens.
                    if (operationPop == null || ActivityUtils.isOpenSysComment(activity))
                        return true;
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
                             int countBack, boolean isAllOpen, CommentOperationPop operationPop) {
        this.activity = activity;
        this.operationPop = operationPop;
        removeAllViews();
        if (comments == null || comments.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        addReplyView();
        Comment comment = comments.get(0);
        this.comment = comment;
        titleView.setText(comment.passport.nickname
                + (StringUtils.isEmpty(comment.ip_location) ? "" : "[" + comment.ip_location + "]"));
        // Shows how many comments remain at this level, so the top level shows the full chain
        // length.
        sizeView.setText(comments.size() + "");
        FaceImage.setFaceImage(getContext(), contentView, comment.content);
        // The show-all case needs isAllOpen false, countBack above foldThreshold, and exactly two
        // comments left. That level still shows its own comment but adds the button.
        if (isAllOpen || countBack <= foldThreshold
                || comments.size() != 2) {
            // Gives the nested level full width and wrapped height in two cases. The first is when
            // all are open, more than four remain, and at least two were consumed above. The
            // second is when the chain is closed and long and only this comment remains.
            if (isAllOpen && countBack >= foldThreshold
                    && countBack - comments.size() >= 2 && comments.size() > 4
                    || !isAllOpen && countBack >= foldThreshold
                    && comments.size() == 1)
                replyView.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            showAllButton.setVisibility(GONE);
            // When closed and the list is one shorter than countBack, only its last two comments
            // go on. Example with countBack 6 and six comments: the top shows 0 and passes 1 to 5.
            // That level shows 1 and keeps 4 and 5. The next shows 4 with the button, and the last
            // shows 5.
            if (isAllOpen || countBack < foldThreshold
                    || comments.size() != countBack - 1) {
                comments.remove(0);
            } else {
                ArrayList<Comment> subComments = new ArrayList<Comment>();
                subComments.add(comments.get(comments.size() - 2));
                subComments.add(comments.get(comments.size() - 1));
                comments.clear();
                comments.addAll(subComments);
            }
        } else {
            showAllButton.setVisibility(VISIBLE);
            comments.remove(0);
        }

        if (comments.size() > 0) {
            replyView.setVisibility(VISIBLE);
            replyView.bindComments(activity, comments, countBack, isAllOpen,
                    operationPop);
        } else
            replyView.setVisibility(GONE);

    }

    public interface OnShowAllListener {
        void onShowAll();
    }
}
