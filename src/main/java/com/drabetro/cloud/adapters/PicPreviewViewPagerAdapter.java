package com.drabetro.cloud.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cmstopcloud.librarys.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a preview, one per page (addresses or local paths).
 */
public class PicPreviewViewPagerAdapter extends PagerAdapter {
    private List<String> urls;

    public PicPreviewViewPagerAdapter(List<String> urls) {
        // A null list becomes an empty one, so getCount returns 0.
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    public void setData(List<String> urls) {
        this.urls = urls == null ? new ArrayList<String>() : urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        String url = urls.get(position);
        ImageLoader.getInstance().displayImage(url.startsWith("/") ? "file://" + url : url, photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager rebuild every page after setData, so no page keeps an
        // old picture.
        return POSITION_NONE;
    }
}
