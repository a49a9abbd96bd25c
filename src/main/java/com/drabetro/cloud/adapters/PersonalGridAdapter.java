package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.PersonalServiceItemEntity;
import java.util.List;

/**
 * One page of the subscribed services (pageSize of them from page index).
 */
public class PersonalGridAdapter extends CommonListAdapter<PersonalServiceItemEntity> {

    public PersonalGridAdapter(Context context, List<PersonalServiceItemEntity> items, int index, int pageSize) {
        // from is clamped to the size, so a page past the end is empty. With 10 items and pageSize
        // 8, index 0 gives 0..8, index 1 gives 8..10, and index 2 gives none.
        int from = Math.min(index * pageSize, items.size());
        setData(context, new java.util.ArrayList<>(items.subList(from, Math.min(from + pageSize, items.size()))));
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PersonalServiceItemEntity item = list.get(position);
        return textRow(convertView, item.getName());
    }
}
