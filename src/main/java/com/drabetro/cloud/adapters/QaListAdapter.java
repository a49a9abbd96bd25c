package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.PlatformQAEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a platform account's ask bar.
 */
public class QaListAdapter extends CommonListAdapter<PlatformQAEntity> {

    public QaListAdapter(Context context, List<PlatformQAEntity> list) {
        setData(context, list);
    }

    /**
     * The ArrayList overloads forward to the base and reuse the context given at construction.
     */
    public void setData(ArrayList<PlatformQAEntity> data) {
        setData(context, data);
    }

    public void addData(ArrayList<PlatformQAEntity> more) {
        super.addData(more);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PlatformQAEntity item = list.get(position);
        // Only the question's title is shown.
        return textRow(convertView, item.getTitle());
    }
}
