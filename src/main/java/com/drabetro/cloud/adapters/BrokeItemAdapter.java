package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.BrokeItem;
import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.drabetro.cloud.entities.NewsBrokeSettingItem;
import java.util.ArrayList;
import java.util.List;

/**
 * The news tips of a column (the member's own when mine).
 */
public class BrokeItemAdapter extends CommonListAdapter<BrokeItem> {

    public BrokeItemAdapter(Context context, BrokeMenuEntity.BrokeMenuItem menuItem, NewsBrokeSettingItem setting, boolean mine) {
        // Starts empty. Items arrive only through addItems.
        setData(context, new ArrayList<BrokeItem>());
    }

    public void addItems(List<BrokeItem> items) {
        // A null list adds nothing.
        addData(items);
    }

    public void refresh() {
        // Redraws without changing the items, for use after items change in place.
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        BrokeItem item = list.get(position);
        return textRow(convertView, item.getTitle());
    }
}
