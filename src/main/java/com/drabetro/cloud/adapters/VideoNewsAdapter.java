package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos of the "read me" video column; a tap opens one.
 */
public class VideoNewsAdapter extends CommonListAdapter<NewItem> {

    public VideoNewsAdapter(Activity activity) {
        // Only the context is set here; rows come later through appendToList.
        this.context = activity;
    }

    private final List<String> readIds = new ArrayList<>();

    /** The ids already read (from index on). */
    public void setReadInfo(ArrayList<String> ids, int index) {
        // Replaces the read ids instead of adding to them.
        readIds.clear();
        if (ids != null) {
            readIds.addAll(ids);
        }
        notifyDataSetChanged();
    }

    public void appendToList(List<NewItem> more) {
        addData(more);
    }

    public void handleItemClick(int position) {
        // The whole list goes with the position, so the detail screen receives every video and not
        // just the tapped one.
        ActivityUtils.startNewsDetailActivity(context, position, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        NewItem item = list.get(position);
        // Read videos get "✓ " before the title.
        return textRow(convertView, (readIds.contains(item.getContentid()) ? "✓ " : "") + item.getTitle());
    }
}
