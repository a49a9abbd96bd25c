package com.drabetro.cloud.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drabetro.zett.R;

/**
 * The top bar of a detail screen: back, close, more and the comment count, wired to the screen's click listener.
 * Nav types 1 and 3 use the "three" bar (back and more), the others the plain one.
 */
public class NewsDetailCommentBar {
    private final View barLayout;
    private final TextView commentNumView;

    public NewsDetailCommentBar(Activity activity, View.OnClickListener listener, int navType, int modeId) {
        barLayout = activity.findViewById(R.id.newsdetail_top_layout);
        commentNumView = (TextView) activity.findViewById(R.id.newsdetail_top_commentnum);
        // Nav types 1 and 3 show the "three" ids and hide the plain ones; every other type does
        // the reverse.
        boolean three = navType == 1 || navType == 3;
        int[] plain = {R.id.newsdetail_top_back, R.id.newsdetail_top_close, R.id.newsdetail_top_commentnum};
        int[] threeIds = {R.id.three_newsdetail_top_back, R.id.three_newsdetail_top_more};
        for (int id : plain) {
            show(activity.findViewById(id), listener, !three);
        }
        for (int id : threeIds) {
            show(activity.findViewById(id), listener, three);
        }
    }

    /**
     * Ids missing from the screen's layout give null and are skipped. Hidden views still get the
     * listener.
     */
    private static void show(View view, View.OnClickListener listener, boolean visible) {
        if (view != null) {
            view.setOnClickListener(listener);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The count is shown as is, zero included. The number view is one of the plain ids, so the
     * "three" bar hides it.
     */
    public void setCommentCount(int count) {
        if (commentNumView != null) {
            commentNumView.setText(String.valueOf(count));
        }
    }

    public void setCommentNum(int count) {
        setCommentCount(count);
    }

    public void setBarVisibility(int visibility) {
        if (barLayout != null) {
            barLayout.setVisibility(visibility);
        }
    }
}
