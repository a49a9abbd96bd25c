/*
 * Horizontal strip of equal-width tabs, each inflated from contribute_tab_item and bound to a
 * ContributeTabObject that gives its icon, label and count. addTab sets each tab view's id to its
 * index and stores the object in its tag. onClick uses that id to find the tab, recolour it
 * through selectTab and notify the OnItemSelectListener. updateSum edits the counts by parsing the
 * numbers already shown in the tab texts, and treats tab 0 as the running total.
 */
package com.drabetro.cloud.contribute;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.ArrayList;

/**
 * 投稿Tab
 */
public class ContributeTab extends LinearLayout implements View.OnClickListener {
    private ArrayList<LinearLayout> tabLayouts;
    private ArrayList<ContributeTabObject> tabObjects;
    /**
     * Starts at 0, so tab 0 counts as selected even before selectTab is first called. onClick
     * compares taps against this value.
     */
    private int selectedPosition = 0;

    public ContributeTab(Context context) {
        super(context);
        init();
    }

    public ContributeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContributeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface OnItemSelectListener {
        void onItemSelect(LinearLayout view, int position, ContributeTabObject object);
    }

    private OnItemSelectListener itemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.itemSelectListener = onItemSelectListener;

    }

    private void init() {
        tabLayouts = new ArrayList<>();
        tabObjects = new ArrayList<>();
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
    }

    public void addTab(ContributeTabObject contributeItemObject) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.contribute_tab_item, null);
        // A width of 0 with weight 1 gives every tab an equal share of the strip.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(params);
        view.setOnClickListener(this);
        // The id is the index the tab is about to take: the first tab gets 0, the second 1.
        // onClick relies on this to index tabLayouts.
        view.setId(tabLayouts.size());
        view.setTag(contributeItemObject);

        TextView icon = (TextView) view.findViewById(R.id.contribute_icon);
        TextView name = (TextView) view.findViewById(R.id.contribute_name);
        TextView sum = (TextView) view.findViewById(R.id.contribute_sum);

        BgTool.setTextColorAndIcon(getContext(), icon, contributeItemObject.getIcon(), R.color.color_333333, true);
        name.setText(contributeItemObject.getName());
        // The object's sum is shown once here. Later changes go only to this TextView, through
        // updateSum.
        sum.setText(contributeItemObject.getSum() + "");

        tabLayouts.add(view);
        tabObjects.add(contributeItemObject);
        this.addView(view);
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab that is already selected does nothing, and the listener is not called.
        if (v.getId() != selectedPosition) {
            LinearLayout view = tabLayouts.get(v.getId());
            ContributeTabObject object = (ContributeTabObject) view.getTag();
            selectTab(v.getId());

            if (itemSelectListener != null) {
                itemSelectListener.onItemSelect(tabLayouts.get(v.getId()), v.getId(), object);
            }
        }
    }


    /**
     * Each tab at the given position gets its selectIcon and colour color_f6a623. Every other tab
     * gets its normal icon and color_333333. A position outside the list leaves all tabs looking
     * unselected, but it is still stored.
     */
    public void selectTab(int position) {
        this.selectedPosition = position;
        for (int i = 0; i < tabLayouts.size(); i++) {
            if (i == position) {
                TextView icon = (TextView) tabLayouts.get(i).findViewById(R.id.contribute_icon);
                TextView name = (TextView) tabLayouts.get(i).findViewById(R.id.contribute_name);
                TextView sum = (TextView) tabLayouts.get(i).findViewById(R.id.contribute_sum);

                BgTool.setTextColorAndIcon(getContext(), icon, tabObjects.get(i).getSelectIcon(), R.color.color_f6a623, true);
                name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f6a623));
                sum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f6a623));
            } else {
                TextView icon = (TextView) tabLayouts.get(i).findViewById(R.id.contribute_icon);
                TextView name = (TextView) tabLayouts.get(i).findViewById(R.id.contribute_name);
                TextView sum = (TextView) tabLayouts.get(i).findViewById(R.id.contribute_sum);
                BgTool.setTextColorAndIcon(getContext(), icon, tabObjects.get(i).getIcon(), R.color.color_333333, true);
                name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                sum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            }
        }
    }

    /**
     * 刷新数量
     *
     * @param isDelete 是否是删除操作
     * @param count    刷新的数量
     * @param tab      刷新的Tab
     */
    public void updateSum(boolean isDelete, int count, String tab) {
        try {
            // tab is the tab index as a string. Any parse failure or out-of-range index is caught
            // below, and the texts are left unchanged.
            int index = Integer.parseInt(tab);

            TextView sum = (TextView) tabLayouts.get(index).findViewById(R.id.contribute_sum);
            TextView allSum = (TextView) tabLayouts.get(0).findViewById(R.id.contribute_sum);

            // The counts are read back from the displayed text, so the TextViews, not the tab
            // objects, hold the current numbers.
            int tabCount = Integer.parseInt(sum.getText().toString());
            int totalCount = Integer.parseInt(allSum.getText().toString());

            // Example: tab "2" shows 5 and tab 0 shows 12. A delete writes 4 and 11. A non-delete
            // with count 7 writes 7 and leaves the total at 12. For tab "0", sum and allSum are
            // the same view, so the later setText wins.
            if (isDelete) {
                tabCount = tabCount - 1;
                totalCount = totalCount - 1;
            } else {
                tabCount = count;
            }

            // Only tabCount is checked. If it would go below zero, both texts are set to "0".
            if (tabCount >= 0) {
                sum.setText(tabCount + "");
                allSum.setText(totalCount + "");
            } else {
                sum.setText("0");
                allSum.setText("0");
            }
        } catch (Exception e) {

        }
    }
}
