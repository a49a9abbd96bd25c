/*
 * Builds, in code, a horizontally scrolling row of service entries above a thin grey divider line.
 * Each entry is an inflated item with a round icon and a name. initView computes sizes from
 * dimension resources and the screen width, then creates an outer vertical layout holding the row
 * and the line. setServices clears the row and adds one item per service. Each item is a third of
 * the screen width less the side padding, so three fit across the screen and any further items
 * scroll. Clicks report the item's index to the listener set through
 * setOnIndividuationServiceItemClickListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.IndividuationService;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.zett.R;

import java.util.List;

public class IndividuationScrollView extends HorizontalScrollView {
    /**
     * Number of items that fit across the screen; it is used only to derive itemWidth.
     */
    private final int columnCount = 3;

    private LinearLayout contentLayout;

    private int itemWidth;
    private int lineHeight;

    /* padding */
    private int padding;
    private int outerHeight;

    private OnServiceItemClickListener itemClickListener;

    public IndividuationScrollView(Context context) {
        super(context);
        initView();
    }

    public IndividuationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IndividuationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Must run before any layout is built, since initView uses all four values. Integer division
     * drops the remainder: a 1080 px screen with 30 px padding gives (1080 - 60) / 3 = 340 px per
     * item.
     */
    private void loadDimens() {
        lineHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
        padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        //计算控件的高度
        outerHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_114DP);
        //计算每一个条目的宽度
        itemWidth = (ScreenUtils.getScreenWidth(getContext()) - padding * 2) / columnCount;
    }

    private void initView() {
        loadDimens();
        setHorizontalScrollBarEnabled(false);
        // Stretches the outer layout to the scroll view's width even when the items are narrower
        // than the screen.
        setFillViewport(true);
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                outerHeight);
        // 外部的layout
        LinearLayout outerLayout = new LinearLayout(getContext());
        outerLayout.setOrientation(LinearLayout.VERTICAL);
        outerLayout.setLayoutParams(lp);

        // A height of 0 with weight 1 makes the row take all of outerHeight that the divider line
        // leaves over.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1.0F);

        contentLayout = new LinearLayout(getContext());
        // The left margin plus items a third of (screen - 2 * padding) wide keeps the first three
        // items inside the side padding. The bottom margin separates the row from the line.
        linearLayoutParams.setMargins(padding, 0, 0, padding);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setLayoutParams(linearLayoutParams);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);

        outerLayout.addView(contentLayout);

        View lineView = new View(getContext());
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
        lineView.setLayoutParams(lineParams);
        lineView.setBackgroundResource(R.color.color_e8e8e8);
        outerLayout.addView(lineView);

        addView(outerLayout);
    }

    public void setServices(List<IndividuationService> serviceList) {
        // The view is made visible first, so a view hidden by an earlier empty list comes back; a
        // null or empty list then hides it again.
        setVisibility(View.VISIBLE);
        if (serviceList == null || serviceList.size() == 0) {
            setVisibility(View.GONE);
        } else {
            // Clearing first makes each call replace the previous items instead of appending to
            // them.
            contentLayout.removeAllViews();
            for (int i = 0; i < serviceList.size(); i++) {

                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.individuation_service_item_view, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
                        LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(lp);
                contentLayout.addView(relativeLayout);

                CircleImageView imageView = (CircleImageView) relativeLayout.findViewById(R.id.image);
                // A null entry still gets an item, with a null image address sent to the loader
                // and an empty name, so item indexes stay aligned with the list.
                ImageLoadUtils.loadImage(getContext(), serviceList.get(i) == null ? null : serviceList.get(i).getIco(), imageView,
                        R.drawable.loading_default_bg, ImageOptionsUtils.getListOptions(8));

                TextView titleView = (TextView) relativeLayout.findViewById(R.id.title);
                titleView.setText(serviceList.get(i) == null ? "" : serviceList.get(i).getName());

                // Captured on each pass so that every click reports its own entry's index in the
                // list given to setServices.
                final int position = i;

                relativeLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
        }
    }


    /**
     * 设置点击标签事件的回调接口
     *
     */
    public void setOnIndividuationServiceItemClickListener(OnServiceItemClickListener onServiceItemClickListener) {
        itemClickListener = onServiceItemClickListener;
    }


    public interface OnServiceItemClickListener {
        public void onItemClick(View view, int position);
    }
}
