/*
 * A 16:9 image slider for top news, added as a list header or into a parent layout. bindData
 * builds one ImageView page per item, plus two wrap-around pages when there is more than one item.
 * It installs the adapter and page listener, then starts auto-scroll after the entity's delay. The
 * page listener and bindData pass the item list to the handler, which moves the pager and updates
 * the title, the "n / count" text and the tag. currentIndex is shared between them: a page
 * position in multi mode, and the list index in single mode.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.NewsSliderAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class SlideNewsView extends RelativeLayout {

    private View rootView;
    private LinearLayout bottomLayout;
    private RelativeLayout bgLayout;
    private ChildViewPager viewPager;
    private CustomIndicator indicator;
    private TextView indexText, slideIndexText, titleText;
    private TextView tagText, tagIconText;
    private LinearLayout tagLayout;
    private Context context;
    private List<ImageView> imageViews;
    private SlideNewsEntity slideEntity;
    private int count, currentIndex, screenWidth;
    /**
     * Two extra pages at each end of a multi-item slider make it wrap: page 0 stands for the last
     * item and page size+1 for the first.
     */
    private int extraPages = 2;

    public SlideNewsView(Context context) {
        super(context);
        init(context);
    }

    public SlideNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        initData(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_indicator, this);
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.mHome_bg);
        viewPager = (ChildViewPager) rootView.findViewById(R.id.mHome_viewpager);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.pager_bottom);
        tagText = (TextView) rootView.findViewById(R.id.mHome_tag);
        tagIconText = (TextView) rootView.findViewById(R.id.mHome_tag_ic);
        tagLayout = (LinearLayout) rootView.findViewById(R.id.mHome_tag_ll);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = screenWidth;
        // Height is 9/16 of the screen width with integer division. Example: width 1080 gives 607.
        layoutParams.height = screenWidth * 9 / 16;
        viewPager.setLayoutParams(layoutParams);

        slideIndexText = (TextView) rootView.findViewById(R.id.three_slideindex);
        indexText = (TextView) rootView.findViewById(R.id.three_index);
        indicator = (CustomIndicator) rootView.findViewById(R.id.mHome_indicator);
        titleText = (TextView) rootView.findViewById(R.id.mHome_indicatortitle);
        setVisibile(false);
    }

    private void initData(Context context) {
        this.context = context;
        imageViews = new ArrayList<>();
    }

    public void addHeader(ListView listView) {
        listView.addHeaderView(rootView);
    }

    public void setParentView(RelativeLayout parent) {
        parent.addView(rootView, 0);
    }

    public SlideNewsEntity getSlideEntity() {
        return slideEntity;
    }

    public void bindData(ListView listView, SlideNewsEntity entity) {
        if (entity == null || entity.getLists() == null
                || entity.getLists().size() == 0) {
            setVisibile(false);
        } else {
            setVisibile(true);
            this.slideEntity = entity;
            final List<SlideNewItem> lists = slideEntity.getLists();
            final int size = lists.size();

            // Earlier pages and indicator children are cleared only when a list view with at least
            // one header is passed.
            if (listView != null && listView.getHeaderViewsCount() != 0) {
                if (imageViews != null) {
                    imageViews.clear();
                }
                if (indicator != null) {
                    indicator.removeAllViews();
                }
            }

            // One item gets a single page starting at index 0. More items get size+2 pages,
            // starting at page 1, which shows the first real item.
            if (lists.size() == 1) {
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setBackgroundResource(R.drawable.loading_top_default_bg);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageViews.add(imageView);
                }
                currentIndex = 0;
            } else {
                for (int i = 0; i < size + extraPages; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setBackgroundResource(R.drawable.loading_top_default_bg);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageViews.add(imageView);
                }
                currentIndex = 1;
            }
            NewsSliderAdapter slidePagerAdapter = new NewsSliderAdapter(imageViews, lists);
            viewPager.setAdapter(slidePagerAdapter);
            viewPager.setOnPageChangeListener(new SlideNewsPageListener(lists));
            if (lists.size() == 1) {
                // count is the number of real items. Example: 3 items give 5 pages and count 3.
                count = imageViews.size();
                indicator.setCount(count);
                viewPager.setTopNum(count);
                HandlerUtil.sendMessages(handler, 0, 0, lists);
            } else {
                count = imageViews.size() - extraPages;
                indicator.setCount(count);
                viewPager.setTopNum(count);
                HandlerUtil.sendMessages(handler, 1, 0, lists);
            }
            // The entity's qtime is scaled by 1000 to give the delay in milliseconds. Example: 2.5
            // gives 2500.
            startAutoScrollDelayed((long) (entity.getQtime() * 1000.0f));
        }
    }

    public void setSingleTouchListener(ChildViewPager.OnSingleTouchListener onSingleTouchListener) {
        if (onSingleTouchListener != null) {
            viewPager.setOnSingleTouchListener(onSingleTouchListener);
        }
    }

    /**
     * The what code 0 is for a single item, where currentIndex is the list index. Code 1 is for
     * multiple items, where currentIndex is a page and item currentIndex - 1 is shown.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (msg.obj != null) {
                        @SuppressWarnings("unchecked") final List<SlideNewItem> lists = (List<SlideNewItem>) msg.obj;
                        viewPager.setCurrentItem(0, false);
                        if (lists != null) {
                            titleText.setText(lists.get(currentIndex).getTitle());
                        }
                        slideIndexText.setText(currentIndex + 1 + "");
                        indexText.setText(count + "");
                        viewPager.setCurrentIt(currentIndex);
                        setTagIcon(lists.get(currentIndex));
                    }
                }
                break;
                case 1: {
                    if (msg.obj != null) {
                        @SuppressWarnings("unchecked") final List<SlideNewItem> lists = (List<SlideNewItem>) msg.obj;
                        // Jumping without animation from a wrap page to its real twin makes the
                        // loop seamless. Example: with 3 items, page 4 becomes page 1, which shows
                        // item 0 as "1" of "3".
                        viewPager.setCurrentItem(currentIndex, false);
                        if (lists != null) {
                            titleText.setText(lists.get(currentIndex - 1).getTitle());
                            slideIndexText.setText(currentIndex + "");
                            indexText.setText(count + "");
                            viewPager.setCurrentIt(currentIndex - 1);
                            setTagIcon(lists.get(currentIndex - 1));
                        }
                    }
                }
                break;
            }
        }
    };

    private void setTagImage(int appid) {
        tagText.setVisibility(VISIBLE);
        tagIconText.setVisibility(VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        ActivityUtils.setNewsItemTag(getContext(), tagLayout, tagText, tagIconText, appid, R.color.color_ffffff);
    }

    private void setTagIcon(SlideNewItem slideNewItem) {
        if (slideNewItem != null) {
            // A nonzero poster id uses the fixed tag value -2 instead of the item's appid.
            if (slideNewItem.getPoster_id() != 0) {
                setTagImage(-2);
            } else {
                setTagImage(slideNewItem.getAppid());
            }
        }
    }

    /**
     * Shows or hides the whole slider background, which holds the pager and bottom bar.
     */
    public void setVisibile(boolean isVisiblie) {
        if (isVisiblie) {
            bgLayout.setVisibility(VISIBLE);
        } else {
            bgLayout.setVisibility(GONE);
        }
    }

    /**
     * Applies a View visibility constant to the pager and bottom bar only.
     */
    public void setVisibile(int state) {
        viewPager.setVisibility(state);
        bottomLayout.setVisibility(state);
    }

    /**
     * Despite its name, it returns whether any pages exist, not a count.
     */
    public boolean getSlideCount() {
        return imageViews != null && imageViews.size() > 0;
    }

    private void startAutoScrollDelayed(long delayMillis) {
        if (viewPager != null) {
            viewPager.startAutoScrollDelayed(delayMillis);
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

    private class SlideNewsPageListener implements ViewPager.OnPageChangeListener {
        private List<SlideNewItem> swipeTopNews;

        private SlideNewsPageListener(List<SlideNewItem> slideData) {
            this.swipeTopNews = slideData;
        }

        @Override
        public void onPageSelected(int position) {
            // Wrap pages are mapped to their real pages: page 0 becomes size (the last item) and
            // page size+1 becomes 1 (the first item). The handler then jumps there.
            currentIndex = position;
            if (swipeTopNews.size() == 1) {
                HandlerUtil.sendMessages(handler, 0, 0, swipeTopNews);
            } else {
                if (currentIndex == 0) {
                    currentIndex = swipeTopNews.size();
                } else if (position == swipeTopNews.size() + 1) {
                    currentIndex = 1;
                }
                HandlerUtil.sendMessages(handler, 1, 0, swipeTopNews);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
