/*
 * Displays a titled horizontal carousel of platform cards in a RecyclerViewPager. Card heights are
 * scaled so the centred card is full size and its neighbours shrink toward minScale. initView
 * inflates the layout, and setupRecycler attaches a horizontal layout manager and a
 * PlatformAdapter. setData fills the adapter, pads the pager so side cards peek in, and registers
 * a scroll listener and a layout listener. On each scroll the scroll listener rescales every
 * visible child from its left edge; after each layout pass the layout listener sets the first few
 * children's scales.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.PlatformAdapter;
import com.drabetro.cloud.adapters.BaseItemAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.entities.PlatformDetailEntity;
import com.drabetro.zett.R;
import com.recyclerviewpager.RecyclerViewPager;

import java.util.List;

public class IndividuationPlatformView extends RelativeLayout {

    protected RecyclerViewPager viewPager;
    protected PlatformAdapter adapter;
    /**
     * Height factor for cards away from the centre: with 0.8, a card that is fully off-centre is
     * drawn at 80% of its height.
     */
    protected float minScale = 0.8f;
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int childCount = viewPager.getChildCount();
            // Every child is measured by the first child's width. padding is the gap on each side
            // of a centred card: for example, a 1080 px pager with 964 px cards gives (1080 - 964)
            // / 2 = 58, so a card whose left edge is at 58 is centred.
            int width = viewPager.getChildAt(0).getWidth();
            int padding = (viewPager.getWidth() - width) / 2;
            for (int j = 0; j < childCount; j++) {
                View v = recyclerView.getChildAt(j);
                float rate = 0;
                // A card at or left of centre shrinks as it moves left. rate is how many card
                // widths its left edge has passed padding, capped at 1, so its scale runs from 1
                // down to minScale. Example: left -424 gives rate (58 + 424) / 964 = 0.5 and scale
                // 1 - 0.2 * 0.5 = 0.9.
                if (v.getLeft() <= padding) {
                    if (v.getLeft() >= padding - v.getWidth()) {
                        rate = (padding - v.getLeft()) * 1f / v.getWidth();
                    } else {
                        rate = 1;
                    }
                    v.setScaleY(1 - (1 - minScale) * rate);

                } else {
                    // A card right of centre grows as its left edge comes within padding of the
                    // right edge; beyond that, rate stays 0 and the card stays at minScale.
                    // Example: left 540 gives rate (1080 - 58 - 540) / 964 = 0.5 and scale 0.8 +
                    // 0.2 * 0.5 = 0.9.
                    if (v.getLeft() <= recyclerView.getWidth() - padding) {
                        rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                    }
                    v.setScaleY(minScale + (1 - minScale) * rate);
                }
            }
        }
    };
    private Context context;
    private TextView titleView;
    private View line;
    private List<PlatformDetailEntity> platformList;
    /**
     * Runs after every layout pass of the pager, not only the first, so it sets these starting
     * scales again each time the pager lays out.
     */
    protected OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // With two items or fewer the pager starts on the first card, which stays at full
            // height. Otherwise the second visible child is treated as the centred one.
            if (adapter.getItemCount() <= 2) {
                if (viewPager.getChildAt(0) != null)
                    viewPager.getChildAt(0).setScaleY(1);
                if (viewPager.getChildAt(1) != null)
                    viewPager.getChildAt(1).setScaleY(minScale);
            } else {
                if (viewPager.getChildAt(0) != null) {
                    viewPager.getChildAt(0).setScaleY(minScale);
                }

                if (viewPager.getChildAt(1) != null) {
                    viewPager.getChildAt(1).setScaleY(1);
                }

                if (viewPager.getChildAt(2) != null) {
                    viewPager.getChildAt(2).setScaleY(minScale);
                }
            }

        }
    };
    private OnCardSlideItemClickListener cardSlideListener;

    public IndividuationPlatformView(Context context) {
        super(context);
        initView(context);
    }

    public IndividuationPlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndividuationPlatformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public IndividuationPlatformView(Context mContext, IndividuationListEntity individuationListEntity) {
        this(mContext);
        setData(individuationListEntity);
    }

    protected void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.individuation_platform_view, this);
        line = findViewById(R.id.individuation_platform_view_line);
        titleView = (TextView) findViewById(R.id.individuation_platform_view_tv_name);
        line.setBackgroundColor(ActivityUtils.getThemeColor(this.context));
        viewPager = (RecyclerViewPager) findViewById(R.id.recycler_viewpager);
        setupRecycler();
    }

    protected void setupRecycler() {
        viewPager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PlatformAdapter(context);
        viewPager.setAdapter(adapter);
        viewPager.setHasFixedSize(true);
        viewPager.setLongClickable(true);
    }

    public void setData(IndividuationListEntity individuationListEntity) {
        // A null entity, or a missing or empty ctmedia list, hides the block. Valid data sets
        // VISIBLE explicitly, so a block hidden earlier reappears.
        if (individuationListEntity == null || individuationListEntity.getCtmedia() == null || individuationListEntity.getCtmedia().size() <= 0) {
            setVisibility(View.GONE);
        } else {
            platformList = individuationListEntity.getCtmedia();
            setVisibility(View.VISIBLE);
            titleView.setText(individuationListEntity.getTitle());
            adapter.setData(context, individuationListEntity.getCtmedia());
            // Replaced on each setData call. It reads cardSlideListener at click time, so the
            // click listener may be set before or after the data.
            adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (cardSlideListener != null) {
                        cardSlideListener.onItemClick(view, position);
                    }
                }
            });
            // The wide left and right padding leaves room for the neighbouring cards at the sides.
            // The scroll listener gets its centre gap from the pager width minus the card width,
            // so it follows this padding indirectly.
            viewPager.setPadding(getResources().getDimensionPixelOffset(R.dimen.DIMEN_58DP), getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP),
                    getResources().getDimensionPixelOffset(R.dimen.DIMEN_58DP), getResources().getDimensionPixelOffset(R.dimen.DIMEN_17D5P));
            // bindListeners adds listeners rather than replacing them, so each setData call with
            // data attaches another copy of both.
            bindListeners();
            // With more than two cards, the pager starts on the second card so that one card shows
            // on each side. This matches the layout listener's choice of child 1 as the
            // full-height card.
            if (individuationListEntity.getCtmedia().size() > 2) {
                viewPager.scrollToPosition(1);
            }
        }
    }

    public void setOnCardSlideNewsViewItemClickListener(OnCardSlideItemClickListener onCardSlideItemClickListener) {
        cardSlideListener = onCardSlideItemClickListener;
    }

    protected void bindListeners() {
        viewPager.addOnScrollListener(scrollListener);
        viewPager.addOnLayoutChangeListener(layoutChangeListener);
    }

    public void setOnIndividuationPlatformFollowClickListener(OnFollowClickListener listener) {
        // The listener is not stored here but passed straight to the adapter that currently
        // exists.
        if (adapter != null) {
            adapter.setOnFollowClickListener(listener);
        }
    }

    public interface OnFollowClickListener {
        void onFollowClick(View view, int postion);
    }

    public interface OnCardSlideItemClickListener {
        void onItemClick(View view, int position);
    }
}
