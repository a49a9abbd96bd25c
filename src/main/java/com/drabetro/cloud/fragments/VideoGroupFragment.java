/*
 * Shows a list of video groups through VideoGroupAdapter, with the data and the click listener
 * supplied by the caller. The adapter is made in initData and attached in afterViewInit; the
 * listener is stored so it can be set before or after the list view exists.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drabetro.cloud.activities.VideoUploadActivity;
import com.drabetro.cloud.adapters.VideoGroupAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.zett.R;

import java.util.List;

public class VideoGroupFragment extends BaseFragment {

    private VideoGroupAdapter adapter;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallerygroup;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new VideoGroupAdapter();
    }

    @Override
    protected void initView(View rootView) {
        listView = (ListView) findView(R.id.gallerygroup_list);
    }

    @Override
    protected void afterViewInit() {
        listView.setAdapter(adapter);
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * Needs initData to have run, since it passes the groups and currentActivity straight to the
     * adapter.
     */
    public void setGroups(List<VideoUploadActivity.VideoGroup> groups) {
        adapter.setData(currentActivity, groups);
    }

    /**
     * Stores the listener for afterViewInit and also applies it at once if the list already
     * exists; a null listener is stored but never set on the list.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (listView != null) {
            if (itemClickListener != null) {
                listView.setOnItemClickListener(itemClickListener);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
