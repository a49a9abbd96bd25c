/*
 * Shows up to five recommended picture items in fixed slots and, on a tap, opens the picture
 * detail screen for the chosen item in place of the current screen. onFinishInflate finds the five
 * slot layouts and makes this view their click listener. setCommends then fills the slots in list
 * order and tags each slot with its content id as text. onClick maps the slot back to its list
 * position and builds a one-item entity for DetailPicItemActivity. setCommends must run before any
 * tap, because onClick reads the stored list, activity and site id.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.DetailPicItemActivity;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.GalleryDeailEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class CommendPicsView extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    private Context context;
    private LinearLayout topLeftLayout;
    private LinearLayout topRightLayout;
    private LinearLayout centreLayout;
    private LinearLayout bottomLeftLayout;
    private LinearLayout bottomRightLayout;
    private String siteId;
    private List<GalleryDeailEntity.CommendsImgs> commends;
    private String clickedContentId;

    public CommendPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommendPicsView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The inflated layout must contain all five slot ids. A missing one makes findViewById return
     * null, and the following setOnClickListener throws.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        topLeftLayout = (LinearLayout) findViewById(R.id.view_comment_topleft);
        topLeftLayout.setOnClickListener(this);
        topRightLayout = (LinearLayout) findViewById(R.id.view_comment_topright);
        topRightLayout.setOnClickListener(this);
        centreLayout = (LinearLayout) findViewById(R.id.view_comment_centre);
        centreLayout.setOnClickListener(this);
        bottomLeftLayout = (LinearLayout) findViewById(R.id.view_comment_bottomleft);
        bottomLeftLayout.setOnClickListener(this);
        bottomRightLayout = (LinearLayout) findViewById(R.id.view_comment_bottomright);
        bottomRightLayout.setOnClickListener(this);

    }

    public void setCommends(List<GalleryDeailEntity.CommendsImgs> commends, Activity activity, String siteId) {

        this.commends = commends;
        this.activity = activity;
        this.siteId = siteId;
        // Every item is inflated and gets its image and title, but only indexes 0 to 4 are
        // attached to a slot; further items are not shown.
        for (int i = 0; i < commends.size(); i++) {
            View viewCommendItem = LayoutInflater.from(context).inflate(R.layout.view_commenditem, null);
            viewCommendItem.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ImageView iv_thumb = (ImageView) viewCommendItem.findViewById(R.id.iv_thumb);
            AppImageUtils.setNewsItemImage(context, commends.get(i).getThumb(), iv_thumb, ImageOptionsUtils.getListOptions(2), R.drawable.loadfail_big_default_bg);
            TextView tv_title = (TextView) viewCommendItem.findViewById(R.id.tv_title);
            tv_title.setText(commends.get(i).getTitle());
            if (i == 0) {
                // The id is stored as a String because onClick casts the tag back to String.
                topLeftLayout.setTag("" + commends.get(i).getContentid());
                topLeftLayout.addView(viewCommendItem);
            } else if (i == 1) {
                topRightLayout.setTag("" + commends.get(i).getContentid());
                topRightLayout.addView(viewCommendItem);
            } else if (i == 2) {
                centreLayout.setTag("" + commends.get(i).getContentid());
                centreLayout.addView(viewCommendItem);
            } else if (i == 3) {
                bottomLeftLayout.setTag("" + commends.get(i).getContentid());
                bottomLeftLayout.addView(viewCommendItem);
            } else if (i == 4) {
                bottomRightLayout.setTag("" + commends.get(i).getContentid());
                bottomRightLayout.addView(viewCommendItem);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // position follows the slot order used in setCommends, so it indexes the same element of
        // commends whose id is held in the tag.
        int position = 0;
        switch (view.getId()) {
            case R.id.view_comment_topleft:
                clickedContentId = (String) topLeftLayout.getTag();
                position = 0;
                break;
            case R.id.view_comment_topright:
                clickedContentId = (String) topRightLayout.getTag();
                position = 1;
                break;
            case R.id.view_comment_centre:
                clickedContentId = (String) centreLayout.getTag();
                position = 2;
                break;
            case R.id.view_comment_bottomleft:
                clickedContentId = (String) bottomLeftLayout.getTag();
                position = 3;
                break;
            case R.id.view_comment_bottomright:
                clickedContentId = (String) bottomRightLayout.getTag();
                position = 4;
                break;

            default:
                break;
        }
        // A slot that was never filled has no tag, so clickedContentId is null and the tap does
        // nothing.
        if (clickedContentId != null) {
            NewsItemEntity newsItem = new NewsItemEntity();
            ArrayList<NewItem> listnews = new ArrayList<NewItem>();
            // The list holds only the tapped item and the position is 0, so the detail screen
            // opens on exactly that picture.
            NewItem newItem = new NewItem(clickedContentId, 2, siteId);
            newItem.setTitle("" + commends.get(position).getTitle());
            newItem.setThumb("" + commends.get(position).getThumb());
            listnews.add(newItem);
            newsItem.setLists(listnews);
            newsItem.setPosition(0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", newsItem);
            activity.startActivity(new Intent(activity, DetailPicItemActivity.class).putExtras(bundle));
            AnimationUtil.setAcitiityAnimation(activity, 0);
            // The current screen closes after the new one starts, so Back does not return here.
            activity.finish();
        }

    }

}
