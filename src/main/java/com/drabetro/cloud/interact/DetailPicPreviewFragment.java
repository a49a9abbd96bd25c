/*
 * Shows the preview photos in a FooterViewPager inside a SlideCloseLayout, with a save button for
 * the current photo. Callers pass photos and thumbnail geometry through setPhotosFromThumbnail or
 * setPhotosAndSelect, possibly before the view exists; afterViewInit then builds the adapter and
 * selects the stored currentPosition. setPhotos copies the list, appends an empty entry so the
 * pager has one extra last page, and creates a TouchImageView per entry. initView animates the
 * pager's translationY from startTranslateY to 0 while fading in the activity's window background.
 * Slide-close progress shows or hides the title and the save button.
 */
package com.drabetro.cloud.interact;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.widget.FooterViewPager;
import com.drabetro.cloud.widget.SlideCloseLayout;
import com.drabetro.cloud.widget.TouchImageView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览界面(包括本地图片和网络图片预览)
 */
public class DetailPicPreviewFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener {
    private SlideCloseLayout slideCloseLayout;
    private FooterViewPager viewPager;
    private TextView saveButton;

    /**
     * Copy of the caller's list plus one trailing empty string that stands for the extra last
     * page.
     */
    private List<String> photoList;
    /**
     * Image views indexed by page position, shared with the adapter.
     */
    private List<TouchImageView> photoViews;
    /**
     * Selected page; callers may set it before the view exists, and onPageSelected keeps it
     * current afterwards.
     */
    private int currentPosition = 0;

    private DetailPicPreviewViewPagerAdapter pagerAdapter;
    private OnPagerSelectListener onPagerSelectListener;
    /** 控件偏移值 */
    private int thumbLeft;
    private int thumbTop;
    private int imageWidth;
    private int imageHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * Starting vertical offset of the pager for the entry animation, computed in
     * setPhotosFromThumbnail; 0 means no slide and no fade.
     */
    private int startTranslateY;
    /**
     * Implemented by the host activity to follow page changes and title visibility.
     */
    public interface OnPagerSelectListener {
        public void onPhotoSelected(int index, List<String> list);

        public void onTitleVisibleChanged(boolean show);
    }

    public void setOnPagerSelectListener(OnPagerSelectListener selectListener) {
        onPagerSelectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_save_bottom:
                saveCurrentPhoto();
                break;
        }
    }

    public void setPhotos(List<String> photoList, Context context) {
        if(photoList == null) {
            photoList = new ArrayList<String>();
        }

        // Copying keeps the appended empty entry out of the caller's list; instantiateItem treats
        // that last entry as the trailing page.
        this.photoList = new ArrayList<String>(photoList);
        this.photoList.add("");

        if(photoViews == null) {
            photoViews = new ArrayList<TouchImageView>();
        }
        // One view is made per entry, including the trailing empty one.
        for(int i = 0; i < this.photoList.size(); ++i) {
            final TouchImageView photoView = new TouchImageView(context);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            photoView.setImageResource(R.drawable.loading_top_default_bg);//set default image
            photoView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
                @Override
                public void onMove() {
                    // 看是否能左右切换
                    if (photoView.isZoomed()) {
                        slideCloseLayout.lockScroll();
                    } else {
                        slideCloseLayout.unlockScroll();
                    }
                }

            });
            photoViews.add(photoView);
        }
        // Before afterViewInit the adapter is still null, and afterViewInit picks up photoList and
        // photoViews itself.
        if(pagerAdapter != null) {
            pagerAdapter.updateData(this.photoList, photoViews);
        }
    }

    public void setPhotosAndSelect(List<String> photoList, int index, Context context) {
        currentPosition = index;
        setPhotos(photoList, context);
        // viewPager is null until initView runs, so currentPosition carries the selection until
        // afterViewInit applies it.
        if(viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    public void setPhotosFromThumbnail(List<String> photoList, int index, int left, int top, int width, int height, int titleHeight, int distance, Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        currentPosition = index;

        thumbLeft = left;
        // Thumbnail top and height are scaled by screenWidth/width, multiplying first to keep
        // integer precision: screenWidth 1080, width 540, top 300 and height 400 give thumbTop 600
        // and imageHeight 800. With width 0 both keep their earlier values, which are 0 on the
        // first call.
        if(width != 0) {
            thumbTop = screenWidth * top/ width;//按比例缩放后图片上边缘的y值
            imageHeight = screenWidth * height/width;//按比例缩放后高度
        }
        imageWidth = screenWidth;

        int titleBarHeight = ActivityUtils.getStatusBarHeight(context) + titleHeight;//标题栏高度
        int spaceBottom = (screenHeight - imageHeight - titleBarHeight)/2;//图片居中时上下留白
        // Continuing the example, a screen height of 1920 and a title bar of 180 give spaceBottom
        // (1920-800-180)/2 = 470, and distance 100 makes startTranslateY 600-100-470 = 30.
        startTranslateY = thumbTop - distance - spaceBottom;
        setPhotos(photoList, context);
        if(viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picpre;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    protected void initView(View contentView) {
        slideCloseLayout = (SlideCloseLayout) findView(R.id.slidecloselayout);
        // The slide layout gets the same window background drawable that the entry animation
        // fades.
        slideCloseLayout.setGradualBackground(currentActivity.getWindow().getDecorView().getBackground());
        slideCloseLayout.setLayoutScrollListener(new SlideCloseLayout.LayoutScrollListener() {
            @Override
            public void onLayoutScrolling(int progressAlpha) {
                // Above 240 the title and save button are shown; at 240 or below both are hidden.
                if (progressAlpha > 240) {
                    if (onPagerSelectListener != null) onPagerSelectListener.onTitleVisibleChanged(true);
                    saveButton.setVisibility(View.VISIBLE);
                } else {
                    if (onPagerSelectListener != null) onPagerSelectListener.onTitleVisibleChanged(false);
                    saveButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLayoutClosed() {
                // 关闭
                currentActivity.finish();
                // Passing 0 for both transitions closes the window without the default animation.
                currentActivity.overridePendingTransition(0, 0);
            }
        });

        viewPager = (FooterViewPager) findView(R.id.gallerypreview_viewpager);


        saveButton = (TextView)findView(R.id.photo_save_bottom);
        saveButton.setOnClickListener(this);
        BgTool.setTextBgIcon(currentActivity, saveButton, R.string.txicon_down,
                R.color.color_666666);

        //add translation animation
        final ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(viewPager, "translationY", new float[] { startTranslateY, 0});
        // Runs for 400 ms from startTranslateY to 0, so startTranslateY must already be set when
        // the view is created.
        mAnimatorTranslateY.setDuration(400);
        mAnimatorTranslateY.start();
        mAnimatorTranslateY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Alpha rises as the offset shrinks: with startTranslateY 30 and translateY 15 it
                // is (1-0.5)*255 = 127.
                float translateY = (Float) animation.getAnimatedValue();
                // When startTranslateY is 0 there is no offset to fade over, so the background stays
                // fully opaque.
                currentActivity.getWindow().getDecorView().getBackground().setAlpha(startTranslateY == 0 ? 255 : (int)((1-Math.abs(translateY)/Math.abs(startTranslateY))*255));
            }
        });
    }

    @Override
    protected void afterViewInit() {
        // These defaults cover the case where no photos were set before the view was created.
        if(photoList == null) {
            photoList = new ArrayList<String>();
        }
        if(photoViews == null) {
            photoViews = new ArrayList<TouchImageView>();
        }
        // The adapter holds the fragment's own lists, and the stored currentPosition is selected
        // once it is attached.
        pagerAdapter = new DetailPicPreviewViewPagerAdapter(currentActivity, photoList, photoViews);
        pagerAdapter.updateData(photoList, photoViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (onPagerSelectListener != null) {
            // The list passed on includes the trailing empty entry.
            onPagerSelectListener.onPhotoSelected(position, photoList);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
    private void saveCurrentPhoto() {
        // The guards keep the index in range and skip empty entries, so the trailing page saves
        // nothing.
        if (photoList != null && photoList.size() > currentPosition && !StringUtils.isEmpty(photoList.get(currentPosition))) {
            AppImageUtils.loadGalleryPic(currentActivity, photoList.get(currentPosition));
        }
    }



    /**
     * Forwards the drag direction that the activity detects in dispatchTouchEvent.
     */
    public void scrollPage(boolean next) {
        if (viewPager != null) {
            viewPager.setStopAtEnd(next);
        }
    }
}
