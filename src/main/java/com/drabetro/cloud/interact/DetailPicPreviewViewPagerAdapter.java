package com.drabetro.cloud.interact;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.widget.TouchImageView;
import com.drabetro.zett.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class DetailPicPreviewViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> photoUrls;
    private List<TouchImageView> photoViews;

    /**
     * Images are cached in memory and on disk, kept unscaled, decoded as RGB_565 and loaded after
     * a 100 ms delay, with separate placeholders for loading, an empty URI and a failed load.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loading_big_default_bg)
            .showImageForEmptyUri(R.drawable.loading_big_default_bg)
            .showImageOnFail(R.drawable.loadfail_big_default_bg)
            .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
            .imageScaleType(ImageScaleType.NONE) // 以什么比例显示，保持图片比例
            .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
            .considerExifParams(true).resetViewBeforeLoading(false)
            .displayer(new SimpleBitmapDisplayer()).build();

    public DetailPicPreviewViewPagerAdapter(Context context, List<String> photoList, List<TouchImageView> photoViews) {
        this.context = context;
        this.photoUrls = photoList;
        this.photoViews = photoViews;
    }

    /**
     * The lists are stored by reference, so later changes the caller makes to them show up in
     * getCount and instantiateItem.
     */
    public void updateData(List<String> photoList, List<TouchImageView> photoViews) {
        this.photoUrls = photoList;
        this.photoViews = photoViews;
        notifyDataSetChanged();// 更新adapter
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop and recreate all pages, as
        // needed after a delete.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The count includes the trailing entry, so n photos give n+1 pages.
        return photoUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //最后一页添加头部或者其他控件
        if(position == photoUrls.size()-1) {
            // The trailing page is inflated fresh each time and fills the pager.
            View treamView = LayoutInflater.from(context).inflate(R.layout.vertical_textview, null);
            container.addView(treamView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return treamView;
        } else {
            TouchImageView photoView = photoViews.get(position);
            // The shared view for this position is reset to the default image before each load.
            photoView.setImageResource(R.drawable.loading_top_default_bg);//set default image
            if(photoUrls.get(position).startsWith("http://") || photoUrls.get(position).startsWith("https://") || photoUrls.get(position).toString().startsWith("www.")){
                ImageLoadUtils.displayImage(container.getContext(), photoUrls.get(position), photoView, R.drawable.loading_more_default_bg, displayOptions);//显示图片
            }else{
                ImageLoadUtils.displayImage(container.getContext(), "file://" + photoUrls.get(position), photoView, R.drawable.loading_more_default_bg, displayOptions);
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            return photoView;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself, since both branches of instantiateItem return
        // the view they added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page's view, so it is removed from the container directly.
        container.removeView((View)object)  ;
    }

}
