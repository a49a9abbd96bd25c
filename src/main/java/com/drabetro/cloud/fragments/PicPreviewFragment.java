/*
 * Shows a list of image URLs as swipeable pages, tracks which page is visible, and saves that
 * page's image when the bottom save button is tapped. The setters for URLs, start index, download
 * visibility and direction callback can run before or after the views exist. Each one stores its
 * value in a field and applies it at once only if the pager or button is already built.
 * afterViewInit then builds the adapter from those stored fields, so values set earlier are not
 * lost.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.adapters.PicPreviewViewPagerAdapter;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.views.PhotoViewPager;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private List<String> imageUrls;
    private PhotoViewPager viewPager;
    private PicPreviewViewPagerAdapter adapter;

    private boolean showDownload;
    private TextView saveButton;

    /**
     * 当前位置
     */
    private int currentPosition = 0;

    /**
     * 设置 PhotoViewPager 的方向回调
     */
    public void setDirectListener(PhotoViewPager.DirectListener myDirectListener) {
        // Kept in a field so afterViewInit can attach it when the pager did not exist yet at call
        // time.
        directListener = myDirectListener;
        if (viewPager != null) {
            viewPager.setMyDirectListener(myDirectListener);
        }
    }

    private PhotoViewPager.DirectListener directListener;

    public void setPagerSelectListener(PagerSelectListener onPagerSelectListener) {
        this.pagerSelectListener = onPagerSelectListener;
    }

    private PagerSelectListener pagerSelectListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallerypre;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        viewPager = (PhotoViewPager) findView(R.id.gallerypreview_viewpager);
        saveButton = (TextView) findView(R.id.photo_save_bottom);
        // The fragment itself is the click listener; onClick picks the action by view id.
        saveButton.setOnClickListener(this);
        // 保存图标
        BgTool.setTextBgIcon(currentActivity, saveButton, R.string.txicon_down, R.color.color_666666);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_save_bottom:
                saveCurrentPic();
                break;
        }
    }

    /**
     * 设置数据集合
     */
    public void setImageUrls(List<String> imageUrls) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        // Copies the caller's list, so later changes to it do not alter the pager's data; a null
        // argument becomes an empty list.
        this.imageUrls = new ArrayList<>(imageUrls);
        if (adapter != null) {
            adapter.setData(this.imageUrls);
        }
    }

    /**
     * 设置数据集合和起始位置
     */
    public void setImageUrlsAt(List<String> data, int index) {
        // Stored before the pager check so afterViewInit can start at this page, e.g. index 3 set
        // before the views exist opens on page 3 once the pager is built.
        currentPosition = index;
        setImageUrls(data);
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 设置下载按钮是否显示
     */
    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        if (saveButton != null) {
            saveButton.setVisibility(showDownload ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void afterViewInit() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }

        adapter = new PicPreviewViewPagerAdapter(imageUrls);
        adapter.setData(imageUrls);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        if (directListener != null) {
            viewPager.setMyDirectListener(directListener);
        }

        // Starts on the stored index, which is either the one from setImageUrlsAt or the last page
        // selected.
        viewPager.setCurrentItem(currentPosition);

        // Applies the visibility chosen by setShowDownload, which may have been called before this
        // button existed.
        saveButton.setVisibility(showDownload ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the position in step with the visible page so that saveCurrentPic acts on the
        // image the user sees.
        currentPosition = position;
        if (pagerSelectListener != null) {
            pagerSelectListener.onPagerSelected(position, imageUrls);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void saveCurrentPic() {
        // Skips the save when the position is past the end, e.g. with 2 URLs and position 2, or
        // when the URL at that position is empty.
        if (imageUrls == null || imageUrls.size() <= currentPosition || StringUtils.isEmpty(imageUrls.get(currentPosition))) {
            return;
        }

        String picUrl = imageUrls.get(currentPosition);
        AppImageUtils.loadGalleryPic(currentActivity, picUrl);
    }

    /**
     * Receives the selected index together with the fragment's own copy of the URL list.
     */
    public interface PagerSelectListener {
        void onPagerSelected(int position, List<String> imageUrls);
    }
}
