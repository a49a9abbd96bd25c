package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.activities.VideoUploadActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a folder; the picked ones are marked.
 */
public class VideoItemAdapter extends CommonListAdapter<VideoUploadActivity.VideoEntity> {

    public VideoItemAdapter() {
    }

    private List<VideoUploadActivity.VideoEntity> selected = new ArrayList<>();

    public void setData(Activity activity, List<VideoUploadActivity.VideoEntity> items, ArrayList<VideoUploadActivity.VideoEntity> selected) {
        // A null selection becomes an empty list, so getItemView can call contains without a null
        // check; a non-null list is kept by reference, so later changes to it show on the next
        // redraw.
        this.selected = selected == null ? new ArrayList<VideoUploadActivity.VideoEntity>() : selected;
        super.setData(activity, items);
    }

    public void setSelectedItems(ArrayList<VideoUploadActivity.VideoEntity> selected) {
        this.selected = selected == null ? new ArrayList<VideoUploadActivity.VideoEntity>() : selected;
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        VideoUploadActivity.VideoEntity item = list.get(position);
        // Marking relies on VideoEntity's equals, since contains compares with it.
        return textRow(convertView, (selected.contains(item) ? "✓ " : "") + item.getPath());
    }
}
