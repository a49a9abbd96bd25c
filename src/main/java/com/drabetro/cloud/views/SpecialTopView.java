/*
 * Shows a header slideshow of SpecialSlideEntity items: a pager of image pages sized to the
 * screen, with the current slide's title, its 1-based number out of the total, and a tag row.
 * setSliderData builds one ImageView per slide, plus a padding page at each end when there is more
 * than one slide, hands them to SpecialPicAdapter, and sends a message to the in-class handler.
 * Swipes reach PageChangeListener, which maps a padding page onto the real slide at the far end
 * and again messages the handler. The handler moves the pager and refreshes the labels from
 * currentPosition, the state the two share.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.SpecialPicAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.SpecialSlideEntity;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.HandlerUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题头部视图
 */
public class SpecialTopView extends RelativeLayout {

	private ChildViewPager viewPager; // 图片控件的容器
    private SpecialPicAdapter adapter; // 适配器
    private List<ImageView> imageViews; // 图片控件列表
    private TextView titleView;

    /**
     * slideIndexView shows the 1-based number of the current slide and indexView the slide count;
     * both are written only in the handler.
     */
    private TextView slideIndexView, indexView, tagView, tagIconView;
    private LinearLayout tagLayout;

    /**
     * Copy of the last non-empty list given to setSliderData; the handler reads titles from it,
     * and its size decides between single and looped mode.
     */
    private List<SpecialSlideEntity> slideEntities = null;

    /**
     * currentPosition is a pager page index: with more than one slide, page 0 and page size+1 are
     * padding, so the real slide on page p is entity p-1. pageCount is the number of real slides
     * shown as the total.
     */
    private int pageCount, currentPosition, screenWidth;
    private Context context;

    /**
     * Padding pages added in looped mode, one before the first slide and one after the last.
     */
    private int extraPages = 2;

    public SpecialTopView(Context context) {
        super(context);
        initView(context);
    }

    public SpecialTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpecialTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    /**
     * Read by initView, so this constructor stores it before calling initView; the other
     * constructors leave it null, which never equals "personal".
     */
    private String style;
    public SpecialTopView(Context context, String style) {
        super(context);
        this.style = style;
        initView(context);
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the view; both cases read currentPosition and pageCount when handled, not when sent.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Single-slide case: page 0 is the only page and is shown as slide 1 of 1.
                case 0:
                    if (msg.obj != null) {
                        List<SpecialSlideEntity> slideData = (List<SpecialSlideEntity>) msg.obj;
                        viewPager.setCurrentItem(0,false);
                        if (slideData != null) {
                            slideIndexView.setText(currentPosition+1+"");
                        }
                        indexView.setText(pageCount + "");
                        titleView.setText(slideEntities.get(currentPosition).getTitle());
                        viewPager.setCurrentIt(currentPosition);
                        setTagImage(slideData.get(currentPosition).getAppid());
                    }
                    break;

                // Looped case: currentPosition already points at a real page (1 to size), so it is
                // shown as-is and the entity is currentPosition - 1. Example with 3 slides: page 3
                // shows "3" and the title of entity 2.
                case 1:
                    if (msg.obj != null) {
                        List<SpecialSlideEntity> slideData = (List<SpecialSlideEntity>) msg.obj;
                        // No scroll animation, so leaving a padding page for its real page happens
                        // in one step.
                        viewPager.setCurrentItem(currentPosition,false);
                        if (slideData != null) {
                            slideIndexView.setText(currentPosition+"");
                            indexView.setText(pageCount + "");
                            titleView.setText(slideEntities.get(currentPosition - 1).getTitle());
                            viewPager.setCurrentIt(currentPosition - 1);
                            setTagImage(slideData.get(currentPosition - 1).getAppid());
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Inflates the header layout, finds its views and sizes the pager, then adds the inflated
     * layout as a child of this view.
     */
    private void initView(Context context) {
        this.context = context;
        imageViews = new ArrayList<ImageView>();
        slideEntities = new ArrayList<SpecialSlideEntity>();
        View view = LayoutInflater.from(context).inflate(R.layout.view_news_item_style7, null);
        viewPager = (ChildViewPager) view.findViewById(R.id.header_viewpager);

        screenWidth = ScreenUtils.getScreenWidth(this.context);
        RelativeLayout.LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.width = screenWidth;
        // 16:9 box from the screen width: for 1080 px, 1080 * 9 / 16 = 607 after integer division.
        params.height = screenWidth * 9 / 16;
        viewPager.setLayoutParams(params);

        titleView = (TextView) view.findViewById(R.id.special_news_item_title);

        if("personal".equals(style)){
        	titleView.setTextColor(this.context.getResources().getColor(R.color.color_fFFFF));
        }
        
        slideIndexView = (TextView) view.findViewById(R.id.three_slideindex);
        indexView = (TextView) view.findViewById(R.id.three_index);
        tagView = (TextView) view.findViewById(R.id.mHome_tag);
        tagIconView = (TextView) view.findViewById(R.id.mHome_tag_ic);
        tagLayout = (LinearLayout) view.findViewById(R.id.mHome_tag_ll);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        addView(view);
    }

    /**
     * A null or empty list is ignored and the previous slides stay. Otherwise all pages are
     * rebuilt; time goes straight to the pager's setScrollTime.
     */
    public void setSliderData(List<SpecialSlideEntity> sliderData, long time) {
        if (sliderData != null && !sliderData.isEmpty()) {
            imageViews.clear();
            slideEntities.clear();
            slideEntities.addAll(sliderData);

            int length = slideEntities.size();
            // One slide gets a single page and no padding; more slides get size + 2 pages and
            // start on page 1, the first real slide. Example: 3 slides give pages 0 to 4.
            if (length == 1) {
                currentPosition = 0;
            } else {
                length += extraPages;// head and tail
                currentPosition = 1;
            }
            viewPager.setScrollTime(time);
            for (int i = 0; i < length; i++) {
                ImageView imageview = new ImageView(context);

                imageview.setBackgroundResource(R.drawable.loading_top_default_bg);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);

                imageViews.add(imageview);
            }
            // The list is non-empty here, so get(0) always has an element to return.
            titleView.setText(slideEntities.get(0).getTitle());
            // A new adapter is built on each call and replaces the previous one on the pager.
            adapter = new SpecialPicAdapter(imageViews, slideEntities, ImageLoader.getInstance());

            viewPager.setAdapter(adapter);
            
            // pageCount leaves out the padding, so it equals the slide count in both branches: 1
            // page for 1 slide, 5 - 2 = 3 for 3 slides.
            if (slideEntities.size() == 1) {
                pageCount = imageViews.size();
                HandlerUtil.sendMessages(handler, 0, 0, slideEntities);
            } else {
                pageCount = imageViews.size() - extraPages;
                HandlerUtil.sendMessages(handler, 1, 0, slideEntities);
            }

            viewPager.setTopNum(pageCount);
        }

    }

    /**
     * Makes the tag row visible, then lets ActivityUtils.setNewsItemTag fill it for the slide's
     * app id with the white color resource.
     */
    private void setTagImage(int appId) {
        tagView.setVisibility(View.VISIBLE);
        tagIconView.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        ActivityUtils.setNewsItemTag(getContext(), tagLayout, tagView, tagIconView, appId,
        		R.color.color_ffffff);
    }

    /**
     * A null listener is ignored, so one set earlier stays in place.
     */
    public void setSingleTouchListener(ChildViewPager.OnSingleTouchListener onSingleTouchListener) {
        if (onSingleTouchListener != null) {
            viewPager.setOnSingleTouchListener(onSingleTouchListener);
        }

    }

    public void startAutoScroll() {
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * Pager callback; only page selection does any work.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The raw page is stored first; in looped mode a padding page is then replaced by its
            // real counterpart.
            currentPosition = position;
            if (slideEntities.size() == 1) {
                HandlerUtil.sendMessages(handler, 0, 0, slideEntities);
            } else {
                // Page 0 is treated as the last slide, so it maps to page size; page size+1 maps
                // to page 1. Example with 3 slides: swiping to page 4 sets currentPosition 1, and
                // the handler jumps there and shows slide 1.
                if (currentPosition == 0) {
                    currentPosition = slideEntities.size();
                } else if (position == slideEntities.size() + 1) {
                    currentPosition = 1;
                }
                HandlerUtil.sendMessages(handler, 1, 0, slideEntities);
            }
        }
    }

}
