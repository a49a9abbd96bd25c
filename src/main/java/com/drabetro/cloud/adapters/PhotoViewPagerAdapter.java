/*
 * Shows a gallery's pictures as pages of a ViewPager. Each entry becomes either a zoomable
 * PhotoView for a single picture or a CommendPicsView when the entry carries recommended pictures.
 * Whether a picture is fetched over the network depends on the "isloadimage" preference, read once
 * in the constructor, and on whether the device is on Wi-Fi. Tapping a photo toggles the bottom
 * bars of the hosting DetailPicItemActivity. updateImages swaps the backing list and, because
 * getItemPosition always answers POSITION_NONE, makes the pager rebuild every page.
 */
package com.drabetro.cloud.adapters;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.activities.DetailPicItemActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.GalleryDeailEntity;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.CommendPicsView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.photoview.PhotoView;
import com.cmstopcloud.librarys.photoview.listener.OnPhotoTapListener;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * photoview适配器
 */
public class PhotoViewPagerAdapter extends PagerAdapter {
    /**
     * Backing list for the pages; its size is the page count, and it is replaced whole by
     * updateImages.
     */
    private List<GalleryDeailEntity.GalleryImages> images;
    private Activity activity;
    private boolean loadImageEnabled;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Only forwarded to CommendPicsView.setCommends; it stays null when the two-argument
     * constructor is used.
     */
    private String siteId;

    public PhotoViewPagerAdapter(List<GalleryDeailEntity.GalleryImages> mImages, Activity activity) {
        this.loadImageEnabled = false;
        this.images = mImages;
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsUtils.getListOptions(4);
        // Read once here, so a change to the preference only takes effect for adapters created
        // afterwards.
        loadImageEnabled = XmlUtils.getInstance(activity).getKeyBooleanValue("isloadimage", false);
    }

    public PhotoViewPagerAdapter(List<GalleryDeailEntity.GalleryImages> mImages, Activity activity, String siteId) {
        this.loadImageEnabled = false;
        this.images = mImages;
        this.activity = activity;
        this.siteId = siteId;
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsUtils.getListOptions(4);
        loadImageEnabled = XmlUtils.getInstance(activity).getKeyBooleanValue("isloadimage", false);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and re-instantiate every page after
     * notifyDataSetChanged, so updateImages really redraws the current page instead of keeping a
     * stale view.
     */
    @Override
    public int getItemPosition(Object object) {
        //POSITION_NONE 刷新当前的视图
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself (see instantiateItem and isViewFromObject), so it can
        // be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item;
        // A null recommended-pictures list marks an ordinary photo page; any non-null list, even
        // an empty one, takes the recommendation-page branch.
        if (images.get(position).getCommendsImgs() == null) {
            PhotoView photoView = new PhotoView(container.getContext());
            item = photoView;
            // 网络为wifi或者未开启isloadimage设置时加载图片
            if (!loadImageEnabled || AppUtil.isWifi(activity)) {
                // Loads when the preference is off or the device is on Wi-Fi; with the preference
                // on and no Wi-Fi, the fail placeholder is shown instead and nothing is
                // downloaded.
                ImageLoadUtils.displayImage(activity, images.get(position).getImage(), photoView,
                        R.drawable.loading_more_default_bg, displayOptions);
            } else {
                photoView.setImageResource(R.drawable.loadfail_top_default_bg);
            }
            container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置单击监听
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                // The cast requires the adapter's activity to be a DetailPicItemActivity; tapping
                // a photo hosted by any other activity would throw ClassCastException.
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ((DetailPicItemActivity) activity).toggleBottomBars();
                }
            });
        } else {
            // Inflated with a null parent, so the root's XML layout parameters are dropped; the
            // addView call below supplies MATCH_PARENT for both dimensions instead.
            CommendPicsView viewCommends = (CommendPicsView) LayoutInflater.from(activity).inflate(R.layout.view_commendspics, null);
            TextView commendspics_back = (TextView) viewCommends.findViewById(R.id.commendspics_back);
            BgTool.setTextBgIcon(activity, commendspics_back, R.string.txicon_top_back_48, R.color.color_666666);
            commendspics_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the host activity first, then applies the transition animation for
                    // its exit.
                    activity.finish();
                    AnimationUtil.setAcitiityAnimation(activity, 1);
                }
            });
            item = viewCommends;
            container.addView(viewCommends, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            viewCommends.setCommends(images.get(position).getCommendsImgs(), activity, siteId);
        }
        return item;
    }

    /**
     * The caller's list is held as is, not copied; notifyDataSetChanged then rebuilds all pages
     * through getItemPosition.
     */
    public void updateImages(List<GalleryDeailEntity.GalleryImages> imagesentity) {
        this.images = imagesentity;
        notifyDataSetChanged();
    }
}
