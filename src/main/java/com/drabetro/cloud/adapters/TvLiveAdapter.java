package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.TvLivesEntity;
import java.util.List;

/**
 * The TV channels; a tap picks one.
 */
public class TvLiveAdapter extends CommonListAdapter<TvLivesEntity.TvLiveItem> {

    public TvLiveAdapter(Context context, List<TvLivesEntity.TvLiveItem> list) {
        setData(context, list);
    }

    private OnTvLiveItemSelectedListener selectedListener;

    public interface OnTvLiveItemSelectedListener {
        void onTvLiveItemSelected(TvLivesEntity.TvLiveItem tvLiveItem);
    }

    public void setOnTvLiveItemSelectedListener(OnTvLiveItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setData(List<TvLivesEntity.TvLiveItem> items) {
        // Reuses the context given at construction.
        super.setData(context, items);
    }

    public void select(int position) {
        // Does nothing without a listener or for an out-of-range position, so it is harmless
        // before data arrives.
        if (selectedListener != null && position >= 0 && position < list.size()) {
            selectedListener.onTvLiveItemSelected(list.get(position));
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TvLivesEntity.TvLiveItem item = list.get(position);
        return textRow(convertView, item.getName());
    }
}
