/*
 * Pages a caller-supplied list of ImageViews in a ViewPager, loading each page's picture from
 * sliderData when the page is instantiated. With more than one slide, page 0 shows the last slide
 * and page sliderData.size() + 1 shows the first, forming a looping carousel. With a single slide,
 * the page position indexes sliderData directly.
 */
package com.drabetro.cloud.adapters;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.zett.R;

import java.util.List;

/**
 * 顶部滚动条Adapter
 */
public class NewsSliderAdapter extends PagerAdapter {

    /**
     * Kept as passed, not copied; getCount follows its size.
     */
    private List<ImageView> pageViews;
    private List<SlideNewItem> sliderData;

    public NewsSliderAdapter(List<ImageView> mPageViews, List<SlideNewItem> mSliderData) {
        this.pageViews = mPageViews;
        this.sliderData = mSliderData;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position % this.pageViews.size()));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = pageViews.get(position);
        ImageView imageView = (ImageView) view;
        // With one slide, sliderData is indexed by position, so pageViews needs exactly one view.
        if (sliderData.size() == 1) {
            ImageLoadUtils.displayImage(container.getContext(), sliderData.get(position).getThumb(), imageView, R.drawable.loading_top_default_bg, ImageOptionsUtils.getListOptions(4));
        } else {
            //当第一张和最后一张的时候
            if (position == 0) {
                ImageLoadUtils.displayImage(container.getContext(), sliderData.get(sliderData.size() - 1).getThumb(), imageView, R.drawable.loading_top_default_bg, ImageOptionsUtils.getListOptions(4));
            } else if (position == sliderData.size() + 1) {
                ImageLoadUtils.displayImage(container.getContext(), sliderData.get(0).getThumb(), imageView, R.drawable.loading_top_default_bg, ImageOptionsUtils.getListOptions(4));
            } else {
                ImageLoadUtils.displayImage(container.getContext(), sliderData.get(position - 1).getThumb(), imageView, R.drawable.loading_top_default_bg, ImageOptionsUtils.getListOptions(4));
            }
        }
        ((ViewPager) container).addView(imageView);
        return imageView;
    }
}
