/*
 * Shows slide images as pages of a looping ViewPager. The caller supplies the ImageViews and the
 * slide data. instantiateItem maps each page to a slide, with the first page showing the last
 * slide and the final page showing the first, and loads its thumbnail into the view. A single
 * slide is shown without padding.
 */
package com.drabetro.cloud.adapters;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.SpecialSlideEntity;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.zett.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 轮播图片的适配器
 */
public class SpecialPicAdapter extends PagerAdapter {

    /**
     * Caller-owned views, one per page; with more than one slide the mapping below expects
     * sliderData.size() + 2 of them.
     */
    private List<ImageView> pageViews;
    protected ImageLoader imageLoader;
    private List<SpecialSlideEntity> sliderData;

    public SpecialPicAdapter(List<ImageView> mPageViews,
                             List<SpecialSlideEntity> mSliderData, ImageLoader imageLoader) {
        this.pageViews = mPageViews;
        this.imageLoader = imageLoader;
        this.sliderData = mSliderData;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Applies the modulo to the same list instantiateItem indexes directly, so for any in-range
     * position it removes the view that was added.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position%pageViews.size()));
    }

    /**
     * 图片资源加载
     */
    @Override
    public Object instantiateItem(View view, int position) {
        // Reloads the thumbnail every time the page is instantiated, not only when the view is
        // first created.
        ImageView image  = pageViews.get(position);
        // With one slide, sliderData.get(position) is only in range at position 0, so a
        // single-slide pager needs exactly one view.
        if (sliderData.size() == 1) {
            ImageLoadUtils.displayImage(view.getContext(), sliderData.get(position)
                    .getThumb(), image, R.drawable.loading_top_default_bg,
                    ImageOptionsUtils.getListOptions(4));
        } else {
            // Page 0 shows the last slide, page size + 1 the first, and page p the slide at p - 1:
            // with 3 slides, pages 0 to 4 show slides 2, 0, 1, 2, 0.
            if (position == 0) {
                ImageLoadUtils.displayImage(view.getContext(), sliderData.get(sliderData.size() - 1)
                        .getThumb(), image, R.drawable.loading_top_default_bg,
                        ImageOptionsUtils.getListOptions(4));
            } else if (position == sliderData.size() + 1) {
                ImageLoadUtils.displayImage(view.getContext(), sliderData.get(0).getThumb(), image,
                        R.drawable.loading_top_default_bg,
                        ImageOptionsUtils.getListOptions(4));
            } else {
                ImageLoadUtils.displayImage(view.getContext(), sliderData.get(position - 1)
                        .getThumb(), image, R.drawable.loading_top_default_bg,
                        ImageOptionsUtils.getListOptions(4));
            }
        }
        ((ViewPager) view).addView(image);
        return image;
    }

}
