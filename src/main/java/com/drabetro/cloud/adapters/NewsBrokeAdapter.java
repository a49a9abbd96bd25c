package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.NewBrokeItem;
import java.util.List;

/**
 * News tips (consultations) of a search.
 */
public class NewsBrokeAdapter extends CommonListAdapter<NewBrokeItem> {

    public NewsBrokeAdapter(Context context, List<NewBrokeItem> list, boolean showState) {
        setData(context, list);
    }

    /**
     * Drops every tip through the base clear(), and getItemView reads that same list.
     */
    public void clearData() {
        clear();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        NewBrokeItem item = list.get(position);
        // Only the tip's title is shown, and position indexes the list given to setData.
        return textRow(convertView, item.getTitle());
    }
}
