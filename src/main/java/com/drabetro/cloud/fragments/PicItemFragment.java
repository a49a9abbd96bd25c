package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.zett.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a folder in a grid: a tap picks or drops a photo, a long press previews it; picked photos are
 * framed.
 */
public class PicItemFragment extends BaseFragment {
    private List<String> photos = new ArrayList<>();
    private List<String> selected = new ArrayList<>();
    private OnItemSelectListener onItemSelectListener;
    private BaseAdapter adapter;

    public interface OnItemSelectListener {
        void onItemSelected(int position);

        void onItemPreview(int position);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    /**
     * Both lists are kept by reference, and null becomes an empty list. Changes the caller makes
     * to selected show on the next redraw.
     */
    public void setPhotos(List<String> photos, ArrayList<String> selected) {
        this.photos = photos == null ? new ArrayList<String>() : photos;
        this.selected = selected == null ? new ArrayList<String>() : selected;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(currentActivity);
        // The grid always has three columns.
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is an ImageView.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(currentActivity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each cell has a fixed height of 240 px, and its width fills the column.
                image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 240));
                String path = photos.get(position);
                ImageLoader.getInstance().displayImage("file://" + path, image);
                // Selection is matched by path string. Setting 0 clears the frame a recycled cell
                // may still carry.
                image.setBackgroundResource(selected.contains(path) ? R.drawable.picture_selected : 0);
                // The padding leaves a 6 px edge where the selection background shows as a frame.
                image.setPadding(6, 6, 6, 6);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(position);
                }
                // The redraw runs after the listener, so a selection the listener changed shows at
                // once. It runs even when there is no listener.
                adapter.notifyDataSetChanged();
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemPreview(position);
                }
                // Returning true consumes the long press, so no tap also fires for it.
                return true;
            }
        });
        currentView = grid;
        return grid;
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
