package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabetro.cloud.activities.PicGalleryActivity;
import com.drabetro.cloud.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo folders of the gallery (name and number of photos); a tap picks a folder.
 */
public class PicGroupFragment extends BaseFragment {
    /**
     * This list is shared with the ArrayAdapter, so it is refilled in place and never replaced.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setGalleryEntities(List<PicGalleryActivity.GalleryEntity> groups) {
        names.clear();
        for (PicGalleryActivity.GalleryEntity group : groups) {
            // A folder named "Camera" with 12 photos shows as "Camera (12)".
            names.add(group.getName() + " (" + group.getPhotos().size() + ")");
        }
        // May be called before the view exists. The names are then shown once onCreateView builds
        // the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        // There is no layout. The view is built in code in onCreateView.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(currentActivity);
        adapter = new ArrayAdapter<>(currentActivity, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        // The listener is read only here, so it must be set before the view is created.
        listView.setOnItemClickListener(itemClickListener);
        currentView = listView;
        return listView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void afterViewInit() {
    }
}
