package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drabetro.cloud.entities.TvLivesDetailEntity;
import java.util.List;

/**
 * The programmes of a radio channel; a tap plays one.
 */
public class ProgramListAdapter extends CommonListAdapter<TvLivesDetailEntity.ContentItem> {

    public ProgramListAdapter(Context context, List<TvLivesDetailEntity.ContentItem> list, int type) {
        setData(context, list);
    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(TvLivesDetailEntity.ContentItem contentItem, int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setList(List<TvLivesDetailEntity.ContentItem> items) {
        // Replaces the programmes and keeps the context given at construction.
        super.setData(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast holds only while rows are TextViews; any other row view throws
        // ClassCastException.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Set on every getView because rows are recycled, so each click sees the row's current
        // position. The listener is read at tap time, so one set later still fires.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(list.get(position), position);
                }
            }
        });
        return row;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TvLivesDetailEntity.ContentItem item = list.get(position);
        return textRow(convertView, item.getName());
    }
}
