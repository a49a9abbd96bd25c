/*
 * Shows service items as swipeable pages of grids, eight cells each, with a dot row marking the
 * current page. The list constructor replaces a null list with an empty one, inflates the pager,
 * counts pages and builds the dots, then builds one grid page per page, each with its own adapter
 * over the full list. The page listener keeps currentPage in step, and grid taps use it to turn a
 * cell position into a list index: a cell holding an item reports it, and the cell at index size
 * reports an add request.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabetro.cloud.adapters.PersonalGridAdapter;
import com.drabetro.cloud.adapters.PersonalViewPagerAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.PersonalServiceItemEntity;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalView extends LinearLayout {
    private ViewPager viewPager;
    private List<PersonalServiceItemEntity> items;
    private List<View> pageViews;
    private ImageView[] dots;
    private int pageSize = 8;
    private int currentPage;
    private LinearLayout dotsContainer;
    private GridItemClickListener gridItemClickListener;
    private Context context;
    private int pageCount;

    /**
     * Inflates the pager only; with no list given, no pages or dots are built here.
     */
    public PersonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        items = null;
        inflateLayout();

    }

    public PersonalView(Context context, List<PersonalServiceItemEntity> list) {
        super(context);
        this.context = context;
        this.items = list;
        // A null list becomes an empty one, so the size arithmetic below runs with zero items and
        // gives one page.
        if (list == null) {
            items = new ArrayList<PersonalServiceItemEntity>();
        }
        inflateLayout();
        setupDots();
        buildPages();
    }

    private void buildPages() {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createPageView(i));
        }
        viewPager.setAdapter(new PersonalViewPagerAdapter(pageViews));
    }

    private void inflateLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.personal_viewpager, null);
        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        dotsContainer = (LinearLayout) view.findViewById(R.id.ll_channel_dots);
        addView(view);
    }

    private void setupDots() {
        pageSize = 8;
        // Both branches give size / 8 + 1, so a page always exists for index size, the add cell;
        // e.g. 7 items give 1 page, 8 give 2 and 17 give 3.
        if (items.size() % pageSize == 0) {
            pageCount = items.size() / pageSize + 1;
        } else {
            pageCount = items.size() / pageSize + 1;
        }
        if (pageCount > 0) {
            dotsContainer.removeAllViews();
            // A single page hides the dot row; with more pages, one 15 by 15 pixel dot per page is
            // added.
            if (1 == pageCount) {
                dotsContainer.setVisibility(View.GONE);
            } else if (1 < pageCount) {
                dotsContainer.setVisibility(View.VISIBLE);
                // 新建一排小点，可用ImageView
                for (int i = 0; i < pageCount; i++) {
                    ImageView image = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            15, 15);
                    params.setMargins(10, 10, 10, 0);
                    image.setBackgroundResource(R.drawable.personalpoit);
                    dotsContainer.addView(image, params);
                }
            }
            if (pageCount != 1) {
                dots = new ImageView[pageCount];
                for (int i = 0; i < pageCount; i++) {
                    // dots mirrors the container's children by index, so dots[i] is page i's
                    // indicator.
                    dots[i] = (ImageView) dotsContainer.getChildAt(i);
                }
                currentPage = 0;
                // The current page's dot uses the doc drawable tinted with the theme colour, while
                // the others keep personalpoit.
                Drawable drawable = context.getResources().getDrawable(R.drawable.doc);
                drawable.setColorFilter(ActivityUtils.getThemeColor(context), PorterDuff.Mode.SRC_ATOP);
                dots[currentPage].setBackgroundDrawable(drawable);
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        setCurDot(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }

    private void setCurDot(int positon) {
        // Out-of-range positions and the page already current are ignored, leaving the dots
        // unchanged.
        if (positon < 0 || positon > pageCount - 1 || currentPage == positon) {
            return;
        }

        // All dots are reset first, so only the newly selected one ends up tinted.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(R.drawable.personalpoit);
        }
        dots[positon].setEnabled(false);
        dots[currentPage].setEnabled(true);
        Drawable drawable = context.getResources().getDrawable(R.drawable.doc);
        drawable.setColorFilter(ActivityUtils.getThemeColor(context), PorterDuff.Mode.SRC_ATOP);
        dots[positon].setBackgroundDrawable(drawable);

        // currentPage is also read by the grid click handlers to compute list indices.
        currentPage = positon;
    }

    private View createPageView(int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.personal_viewpager_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.vp_gv);
        // Each page's adapter gets the whole list plus its own page index and the page size.
        PersonalGridAdapter adapter = new PersonalGridAdapter(context, items, index, pageSize);
        gridView.setAdapter(adapter);
        // A transparent ColorDrawable replaces the default selector, so pressing a cell shows no
        // highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses currentPage, not this page's index; e.g. position 3 while page 1 is current
                // gives 3 + 1 * 8 = 11.
                int itemIndex = position + currentPage * pageSize;
                // 最后一个位置之后的格子是添加项，单独回调
                if (itemIndex <= items.size() - 1 && gridItemClickListener != null) {
                    gridItemClickListener.onGridItemClick(view, itemIndex, items.get(itemIndex));
                } else if (itemIndex == items.size() && gridItemClickListener != null) {
                    gridItemClickListener.onAddClick();
                }

            }
        });
        return gridView;
    }

    public void setOnGridItemClickListener(GridItemClickListener onClickListener) {
        this.gridItemClickListener = onClickListener;
    }

    public interface GridItemClickListener {
        void onGridItemClick(View view, int position, PersonalServiceItemEntity data);

        void onAddClick();
    }
}
