package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * The news of the "read me" column; read ones are marked.
 */
public class ReadmeAdapter extends CommonListAdapter<ReadmeNewsItemEntity> {

    public ReadmeAdapter() {
    }

    private final List<String> readIds = new ArrayList<>();

    public void clearList() {
        clear();
    }

    public void setList(Activity activity, List<ReadmeNewsItemEntity> items) {
        // The activity given here is the context for the rows.
        setData(activity, items);
    }

    /** The ids of the items already read (from index on). */
    public void setReadedIds(ArrayList<String> ids, int index) {
        // Replaces the read ids instead of adding to them.
        readIds.clear();
        if (ids != null) {
            readIds.addAll(ids);
        }
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ReadmeNewsItemEntity item = list.get(position);
        // Read items get "✓ " before the title. contains is a linear scan for each drawn row.
        return textRow(convertView, (readIds.contains(item.getContentid()) ? "✓ " : "") + item.getTitle());
    }
}
