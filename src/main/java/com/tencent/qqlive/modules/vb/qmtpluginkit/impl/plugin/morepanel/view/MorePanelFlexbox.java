/*
 * Flexbox that keeps its children ordered by a caller-supplied logical index instead of by raw
 * insertion position. addView records the requested index on the child under the panel_index tag.
 * It then converts that index into a real child position, so icons added in any order still appear
 * sorted.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * 支持类似于map的view加入集合，按照index排序，更多面板内图标的位置会动态决定
 */
public class MorePanelFlexbox extends FlexboxLayout {
    private static final String PANEL_INDEX = "panel_index";

    public MorePanelFlexbox(Context context) {
        super(context);
    }

    public MorePanelFlexbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MorePanelFlexbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scans from the last child backward and returns the slot just after the last child whose
     * stored index is less than or equal to the requested one. Children with equal indexes
     * therefore keep insertion order. Example: with tags [1,3,5], adding 4 skips 5 (result 2),
     * stops at 3 and returns 2, giving [1,3,4,5]. With no children, or when every tag is larger,
     * the result is 0 (or the child count when the list is empty).
     */
    private int getRealIndex(View child, int index) {
        int result = getChildCount();

        for (int i = getChildCount() - 1; i >= 0; --i) {
            int cIndex = (Integer) getChildAt(i).getTag(R.id.panel_index);
            if (index < cIndex) {
                result = i;
            } else {
                return i + 1;
            }
        }
        return result;
    }

    @Override
    public void addView(View child, int index) {
        // The tag must be stored before computing the position, because later insertions read it
        // from existing children.
        child.setTag(R.id.panel_index, index);
        index = getRealIndex(child, index);
        super.addView(child, index);
    }
}
