/*
 * Draws a row of small bars, one per real item of a LoopRecyclerViewPager, and marks the current
 * page by widening its bar and tinting it with the theme colour. The pager comes either from
 * setRecyclerViewPager or, at inflation, from a resource id attribute looked up in the hosting
 * Activity. Both routes rebuild the bars and register this view as the pager's page listener. Each
 * page change then restyles the new bar as selected and the old one as unselected. With fewer than
 * two items, the row is hidden.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.ActivityUtils;
import com.recyclerviewpager.LoopRecyclerViewPager;
import com.drabetro.zett.R;

/**
 * 轮播view的指示器
 */
public class CardSlideNewsPointsView extends RelativeLayout implements LoopRecyclerViewPager.OnPageChangedListener {
    private LinearLayout pointContainer;
    private LoopRecyclerViewPager recyclerViewPager;
    private Context context;
    /**
     * The pager's real item count, not the count including looped copies.
     */
    private int pointCount;
    /**
     * Pager id read from the first styleable attribute; 0 means no pager is named.
     */
    private int viewPagerId;

    public CardSlideNewsPointsView(Context context) {
        super(context);
        init(context, null);
    }

    public CardSlideNewsPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardSlideNewsPointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        pointContainer = new LinearLayout(this.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pointContainer.setLayoutParams(params);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The bar row is added before readAttributes, because binding a pager there fills it at
        // once.
        addView(pointContainer);

        readAttributes(attrs);
    }


    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CardSlideNewsPointsView);
        // An id of 0 skips binding, leaving setRecyclerViewPager to be called later.
        viewPagerId = array.getResourceId(0, 0);
        bindViewPager();
    }

    /**
     * 设置RecyclerViewPager对象
     */
    public void setRecyclerViewPager(LoopRecyclerViewPager recyclerViewPager) {
        this.recyclerViewPager = recyclerViewPager;
        // A null pager gives a count of 0, which hides the row.
        pointCount = (recyclerViewPager == null ? 0 : recyclerViewPager.getActualItemCount());
        buildPoints();
    }

    /**
     * 生成需要几个点
     */
    private void buildPoints() {
        // With fewer than two bars the page listener is not registered either, so no page
        // callbacks reach this view.
        if (pointCount < 2) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls, such as each bindData, from stacking bars.
            // Every new bar starts unselected.
            pointContainer.removeAllViews();
            for (int i = 0; i < pointCount; i++) {
                View view = new View(context);
                setUnSelectorView(view);
                pointContainer.addView(view);
            }
            recyclerViewPager.setOnPageChangedListener(this);
        }
    }

    /**
     * 设置视图为选中状态
     */
    private void setSelectorView(View view) {
        // mutate gives this bar its own drawable, so the tint does not reach other bars that share
        // the resource. The selected bar is 15dp wide against 8dp unselected, both 3dp high with a
        // 5dp right gap.
        GradientDrawable gd = (GradientDrawable) view.getBackground().mutate();
        gd.setColor(ActivityUtils.getThemeColor(context));
        //设置View布局参数(宽高)
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelOffset(com.drabetro.zett.R.dimen.DIMEN_15DP);
        layoutParams.height = getResources().getDimensionPixelOffset(com.drabetro.zett.R.dimen.DIMEN_3DP);
        layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(com.drabetro.zett.R.dimen.DIMEN_5DP), 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置view为未选中状态
     */
    private void setUnSelectorView(View view) {
        // A fresh background is set on each call, and setSelectorView relies on it to find a
        // GradientDrawable.
        view.setBackgroundDrawable(getResources()
                .getDrawable(com.drabetro.zett.R.drawable.shape_card_slide_view_point_unselector_bg));
        GradientDrawable gd = (GradientDrawable) view.getBackground().mutate();
        gd.setColor(getResources().getColor(com.drabetro.zett.R.color.color_bebebe));
        //设置View布局参数(宽高)
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelOffset(com.drabetro.zett.R.dimen.DIMEN_8DP),
                getResources().getDimensionPixelOffset(com.drabetro.zett.R.dimen.DIMEN_3DP));
        layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(com.drabetro.zett.R.dimen.DIMEN_5DP), 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 数据被移动到新的位置时回调
     *
     * @param oldPosition 变动前的位置
     * @param newPosition 变动后的位置
     */
    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        // 设置选中
        setSelectorView(pointContainer.getChildAt(newPosition));
        // 设置未选中
        setUnSelectorView(pointContainer.getChildAt(oldPosition));
    }

    private void bindViewPager() {
        // Only an Activity context can look up the pager, and the pager must already be in that
        // Activity's view tree at this point. Otherwise nothing is bound.
        if (viewPagerId != 0 && context instanceof Activity) {
            Activity activity = (Activity) getContext();
            View pagerView = activity.findViewById(viewPagerId);
            if (pagerView != null && pagerView instanceof LoopRecyclerViewPager) {
                setRecyclerViewPager((LoopRecyclerViewPager) pagerView);
            }
        }
    }
}
