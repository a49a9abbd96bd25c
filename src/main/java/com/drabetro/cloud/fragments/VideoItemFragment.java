/*
 * Shows a grid of videos and reports taps by position to a PicItemFragment.OnItemSelectListener.
 * The items and the current selection come from the caller through updateItems and
 * updateSelection. If data arrives before initData creates the adapter, it is held in fields and
 * handed over in initView. The fragment itself never edits the selected list; it only passes the
 * caller's list to the adapter.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.drabetro.cloud.activities.VideoUploadActivity;
import com.drabetro.cloud.adapters.VideoItemAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

public class VideoItemFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private VideoItemAdapter adapter;
    private PicItemFragment.OnItemSelectListener onItemSelectListener;
    /**
     * Starts empty so initView has a list even if updateItems was never called.
     */
    private List<VideoUploadActivity.VideoEntity> items = new ArrayList<VideoUploadActivity.VideoEntity>();
    private ArrayList<VideoUploadActivity.VideoEntity> selectedItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_galleryitem;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new VideoItemAdapter();
    }

    @Override
    protected void initView(View rootView) {
        gridView = (GridView) findView(R.id.galleryitem_grid);
        // Hands over the items and the selection that updateItems buffered before the view
        // existed.
        adapter.setData(currentActivity, items, selectedItems);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        gridView.setAdapter(adapter);
    }

    /**
     * selectedItems is always kept. Once the adapter exists, new items go straight to it and the
     * items field is left as it was; before that, the items are only buffered.
     */
    public void updateItems(List<VideoUploadActivity.VideoEntity> items, ArrayList<VideoUploadActivity.VideoEntity> selectedItems) {
        this.selectedItems = selectedItems;
        if (adapter != null) {
            adapter.setData(currentActivity, items, selectedItems);
        } else {
            this.items = items;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the grid position is passed on; nothing is reported while no listener is set.
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelected(position);
        }
    }

    public void setOnItemSelectListener(PicItemFragment.OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public void onClick(View v) {

    }

    public void updateSelection(ArrayList<VideoUploadActivity.VideoEntity> selectedItems) {
        this.selectedItems = selectedItems;
        // Calls the adapter directly, so initData must have run first.
        adapter.setSelectedItems(selectedItems);
    }
}
