/*
 * Builds the pages of a looping image carousel: addImages creates one ImageView per page, loads
 * the item's thumbnail into it and attaches a click handler that reports the item index to the
 * registered listener. instantiateItem and destroyItem add and remove these prebuilt views by page
 * position, so the ViewPager's positions must line up with the views list.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.IntegarlViewPagerItem;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图模块
 */

public class ImgAdapter extends PagerAdapter {

    /**
     * Prebuilt pages in display order, including the wrap-around copy at each end.
     */
    private List<View> views;
    private Context context;
    private OnImageClickListener listener;

    public ImgAdapter(Context context) {
        views = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    /**
     * Does not call notifyDataSetChanged, so the owner must do so after the page count changes.
     */
    public void clearViews() {
        if (views == null || views.size() == 0)
            return;
        views.clear();
    }

    /**
     * For a list of 3 the pages map to items 2, 0, 1, 2, 0. Clicks report the real item index, not
     * the page index. The method appends without clearing, so call clearViews first when
     * reloading. An empty list adds no pages.
     */
    public void addImages(final List<IntegarlViewPagerItem> list) {
        if (list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size() + 2; i++) {
            int now = i - 1;
            if (i == 0) {
                now = list.size() - 1;
            } else if (i == list.size() + 1) {
                now = 0;
            }

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AppImageUtils.setNewsItemImage(context, list.get(now).getThumb_url(), imageView, ImageOptionsUtils.getListOptions(0),
                    R.drawable.loadfail_default_bg);
            // Captured per page, so each wrap-around copy reports the same index as the real page
            // it mirrors.
            final int position = now;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                }
            });
            views.add(imageView);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, because instantiateItem returns the view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position instead of using the passed object; both are the same view
        // when it came from instantiateItem.
        View view = views.get(position);
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView(view);
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

}
