package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.activities.VideoUploadActivity;
import java.util.List;

/**
 * The folders of the phone's videos.
 */
public class VideoGroupAdapter extends CommonListAdapter<VideoUploadActivity.VideoGroup> {

    public VideoGroupAdapter() {
    }

    public void setData(Activity activity, List<VideoUploadActivity.VideoGroup> groups) {
        super.setData(activity, groups);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        VideoUploadActivity.VideoGroup item = list.get(position);
        // The name with the video count, e.g. a folder with 3 videos gives "Camera (3)". getVideos
        // must not be null.
        return textRow(convertView, item.getName() + " (" + item.getVideos().size() + ")");
    }
}
