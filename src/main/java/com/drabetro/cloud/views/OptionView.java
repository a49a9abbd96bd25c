/*
 * Builds a scrolling, settings-style list from groups of menu entries. setData clears the inner
 * vertical container and inflates one row per entry in order, giving each row its group index, its
 * index within the group and whether it ends the group. Those positions decide each row's top
 * margin and divider lines, so groups show as separate blocks. A tap on a row passes its two
 * indices to the listener set through setOnItemClickListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionView extends ScrollView {
    private LinearLayout container;
    /**
     * Starts as a no-op so rows never call a null listener before one is set; rows read this field
     * when tapped, so a later setter call also reaches rows already built.
     */
    private OptionClickListener childClickListener = new OptionClickListener() {
        @Override
        public void onChildClick(OptionView parent, int groupPosition, int childPosition) {
        }
    };

    public void setOnItemClickListener(OptionClickListener onItemClickListener) {
        this.childClickListener = onItemClickListener;
    }

    public OptionView(Context context) {
        super(context);
        init(context);
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        container = new LinearLayout(context);
        final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin leaves a DIMEN_40PX gap under the last group inside the scroll view.
        frameLayoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.DIMEN_40PX));
        container.setLayoutParams(frameLayoutParams);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setData(final ArrayList<List<MenuEntity>> childItems) {
        // Null or empty input returns before removeAllViews, so the rows from the previous call
        // stay shown.
        if (childItems == null || childItems.isEmpty()) {
            return;
        }
        container.removeAllViews();
        // groupCount and childCount become the positions handed to click callbacks; childCount
        // restarts at zero for every group.
        int groupCount = 0;
        for (List<MenuEntity> item : childItems) {
            int childCount = 0;
            for (MenuEntity option : item) {
                // Only the group's final entry passes this test; e.g. in a group of three, the
                // entry at index 2 is flagged last and gets the bottom long line.
                if (childCount + 1 == item.size()) {
                    addChildItem(groupCount, childCount, option, true);
                } else {
                    addChildItem(groupCount, childCount, option, false);
                }
                childCount++;
            }
            groupCount++;
        }
    }

    private void addChildItem(final int groupPosition, final int childPosition,
                              final MenuEntity menuEntity, boolean isLastItem) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_option_item, null);
        // The row is inflated without a parent, so it has no layout params until this addView
        // assigns the container's defaults, which the margin code below casts and edits; this call
        // must come first.
        container.addView(linearLayout);

        final TextView titleTv = (TextView) linearLayout.findViewById(R.id.optionitem_title);
        final ImageView iconIv = (ImageView) linearLayout.findViewById(R.id.optionitem_icon);
        final TextView iconTv = (TextView) linearLayout.findViewById(R.id.optionitem_icon_tv);
        final TextView rightTv = (TextView) linearLayout.findViewById(R.id.optionitem_right);
        final RelativeLayout iconLayout = (RelativeLayout) linearLayout.findViewById(R.id.optionitem_icon_layout);
        // A null entry still gets a row, with an empty title and the inflated icon left as it is.
        if (menuEntity != null) {
            iconLayout.setBackgroundDrawable(ActivityUtils.getMenuColorBg(getContext(), menuEntity.getIconcolor()));
        }
        BgTool.setTextBgIcon(getContext(), rightTv, R.string.txicon_next_dark, R.color.color_999999);

        final View topLongLine = linearLayout.findViewById(R.id.optionitem_top_long_line);
        final View topShortLine = linearLayout.findViewById(R.id.optionitem_top_short_line);
        final View bottomLongLine = linearLayout.findViewById(R.id.optionitem_bottom_long_line);

        if (menuEntity != null) {
            ActivityUtils.setMenuIcon(getContext(), iconTv, iconIv, menuEntity, R.color.color_999999);
        }
        if (menuEntity == null || StringUtils.isEmpty(menuEntity.getName())) {
            titleTv.setText("");
        } else {
            titleTv.setText(menuEntity.getName());
        }
        // The first row of each group gets a DIMEN_40PX top margin and a full-width top line;
        // later rows get the short line instead, so rows inside a group read as one block.
        if (childPosition == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.DIMEN_40PX), 0, 0);
            linearLayout.setLayoutParams(layoutParams);
            topLongLine.setVisibility(VISIBLE);
            topShortLine.setVisibility(GONE);

        } else {
            topLongLine.setVisibility(GONE);
            topShortLine.setVisibility(VISIBLE);
        }
        if (isLastItem) {
            bottomLongLine.setVisibility(VISIBLE);
        } else {
            bottomLongLine.setVisibility(GONE);
        }


        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the positions captured when the row was built, which follow the order of
                // the lists given to setData.
                childClickListener.onChildClick(OptionView.this,
                        groupPosition,
                        childPosition);
            }
        });
    }

    public interface OptionClickListener {
        void onChildClick(OptionView parent,
                          int groupPosition,
                          int childPosition);
    }
}
