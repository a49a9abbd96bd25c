/*
 * Shows slide news as a row of cards on a LoopRecyclerViewPager, with a CardSlideNewsPointsView
 * below it as the page indicator, and stays hidden until bindData gets items. bindData fills the
 * SlideNewsAdapter, binds the indicator, sets padding and margins by item count, and starts
 * auto-play at the entity's interval in seconds. With more than one item, a scroll listener scales
 * each card's height and card elevation by how far the card sits from the centred slot, so its
 * neighbours appear smaller at the edges. Item clicks are turned from adapter positions into list
 * indices before they reach the ItemClickListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabetro.cloud.adapters.BaseItemAdapter;
import com.drabetro.cloud.adapters.SlideNewsAdapter;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.zett.R;
import com.recyclerviewpager.LoopRecyclerViewPager;

import java.util.List;

/**
 * 轮播新闻view
 */
public class CardSlideNewsView extends RelativeLayout{
    protected LoopRecyclerViewPager recyclerViewPager;
    protected SlideNewsAdapter adapter;
    protected CardSlideNewsPointsView pointsView;
    protected ItemClickListener itemClickListener;
    protected Context context;
    protected SlideNewsEntity slideEntity;
    /**
     * The smallest vertical scale for an off-centre card. bindData resets it to 0.8 when there is
     * more than one item, so setScaleY must come after bindData to take effect.
     */
    protected float scaleRate = 0.8f;//缩放的比例

    public CardSlideNewsView(Context context) {
        super(context);
        init(context);
    }

    public CardSlideNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardSlideNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        inflate(context, R.layout.card_slide_view, this);
        recyclerViewPager = (LoopRecyclerViewPager) findViewById(R.id.loop_recycler_viewpager);
        setupRecyclerView();
        pointsView = (CardSlideNewsPointsView) findViewById(R.id.points_card_slide_view);
        // Stays hidden until bindData receives at least one item.
        setVisibility(GONE);// 一开始设置为不显示
    }

    protected void setupRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPager.setLayoutManager(layout);
        adapter = new SlideNewsAdapter(context);
        recyclerViewPager.setAdapter(adapter);
        recyclerViewPager.setHasFixedSize(true);
        recyclerViewPager.setLongClickable(true);
    }

    // Scales and elevates each visible card according to its distance from the centred slot
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int childCount = recyclerViewPager.getChildCount();
            int width = recyclerViewPager.getChildAt(0).getWidth();
            // Left edge of the centred slot, assuming every child is as wide as the first. With a
            // 1080px pager and 1008px cards, padding is 36.
            int padding = (recyclerViewPager.getWidth() - width) / 2;
            int elevationRate = getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
            for (int j = 0; j < childCount; j++) {
                float rate = 0;
                View v = recyclerView.getChildAt(j);
                // Cards at or left of the slot shrink as they move left. A card at left -972 gives
                // rate (36 + 972) / 1008 = 1 and scale 0.8, while a card at 36 gives rate 0, full
                // scale and full elevation.
                if (v.getLeft() <= padding) {
                    if (v.getLeft() >= padding - v.getWidth()) {
                        rate = (padding - v.getLeft()) * 1f / v.getWidth();
                    } else {
                        rate = 1;
                    }
                    v.setScaleY(1 - rate * (1 - scaleRate));
                    if(recyclerViewPager.getActualItemCount() > 1){
                        applyElevation(v, elevationRate * (1-rate));
                    }
                } else {
                    // Cards right of the slot grow as they enter it. At left 540 the rate is (1044
                    // - 540) / 1008 = 0.5, giving scale 0.9 and half the elevation; beyond 1044
                    // the rate stays 0.
                    if (v.getLeft() <= recyclerView.getWidth() - padding) {
                        rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                    }
                    v.setScaleY(scaleRate + rate * (1 - scaleRate));
                    if(recyclerViewPager.getActualItemCount() > 1){
                        applyElevation(v, elevationRate * rate);
                    }
                }
            }
        }
    };

    private void applyElevation(View view, float rate){
        // Children that are not CardViews get only the scale change.
        if(view instanceof CardView){
            ((CardView) view).setCardElevation(rate);
            ((CardView) view).setMaxCardElevation(rate);
        }
    }

    protected void addScrollListener(){
        recyclerViewPager.addOnScrollListener(scrollListener);
    }

    public void setParentView(RelativeLayout parentView){
        // Index 0 makes the carousel the parent's first child, so later children draw above it.
        parentView.addView(this, 0);
    }

    public SlideNewsEntity getSlideEntity(){
        return slideEntity;
    }

    public void bindData(SlideNewsEntity entity) {

        // Missing or empty data hides all three views and keeps any previously bound entity.
        if(entity == null || entity.getLists() == null || entity.getLists().size() <= 0){
            setVisibility(GONE);
            recyclerViewPager.setVisibility(GONE);
            pointsView.setVisibility(GONE);
            return;
        }
        slideEntity = entity;
        List<SlideNewItem> lists = entity.getLists();
        setVisibility(VISIBLE);
        recyclerViewPager.setVisibility(VISIBLE);
        pointsView.setVisibility(VISIBLE);
        adapter.setData(context, lists);
        pointsView.setRecyclerViewPager(recyclerViewPager);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(itemClickListener != null){
                    // When the real item count reaches getMinLoopStartCount, the reported index is
                    // the adapter position minus one, so position 1 is reported as 0.
                    itemClickListener.onSlideItemClick(view, recyclerViewPager.getActualItemCount() >= recyclerViewPager.getMinLoopStartCount() ? position - 1 : position);
                }
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Below that looping threshold the pager gets no side padding and the dots get a 10dp top
        // margin. Otherwise the top margin is 6dp, and the bottom margin is 10dp in both cases.
        if(lists.size() < recyclerViewPager.getMinLoopStartCount()){
            recyclerViewPager.setPadding(0,0,0,0);
            layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.DIMEN_10DP), 0, (int)context.getResources().getDimension(R.dimen.DIMEN_10DP));
        }else{
            layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.DIMEN_6DP), 0, (int)context.getResources().getDimension(R.dimen.DIMEN_10DP));
        }
        pointsView.setLayoutParams(layoutParams);
        if(lists.size() > 1){//item大于1才实现缩放效果
            scaleRate = 0.8f;
            // This 18dp side padding replaces the zero padding set above whenever there are two or
            // more items.
            recyclerViewPager.setPadding(getResources().getDimensionPixelOffset(R.dimen.DIMEN_18DP), 0, getResources().getDimensionPixelOffset(R.dimen.DIMEN_18DP), 0);
            addScrollListener();
            recyclerViewPager.scrollBy(0, 1);
        }
        // qtime is in seconds, so 3.5 becomes 3500 ms. Auto-play starts even with a single item.
        startAutoPlay((long)(entity.getQtime() * 1000.0F));
    }

    public void setOnCardSlideNewsViewItemClickListener(ItemClickListener l){
        itemClickListener = l;
    }

    public interface ItemClickListener{
        void onSlideItemClick(View view, int position);
    }

    public boolean getSlideCount(){
        // True once the adapter holds at least one item.
        return adapter != null && adapter.getItemCount() > 0;
    }

    public void startAutoPlay(long delayTime){
        if(recyclerViewPager != null){
            recyclerViewPager.startAutoPlay(delayTime);
        }
    }

    public void pauseAutoPlay(){
        if(recyclerViewPager != null){
            recyclerViewPager.pauseAutoPlay();
        }
    }

    public void resumeAutoPlay(){
        if(recyclerViewPager != null){
            recyclerViewPager.resumeAutoPlay();
        }
    }

    /**设置Item缩放的比例
     * @param scaleY 缩放的比例*/
    @Override
    public void setScaleY(float scaleY) {
        // super is not called, so the view itself never scales. The new factor applies from the
        // next scroll callback.
        this.scaleRate = scaleY;
    }
}
