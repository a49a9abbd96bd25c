package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.MenuChildEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * The channels that can be added.
 */
public class MoreMenuAdapter extends CommonListAdapter<MenuChildEntity> {

    /**
     * The channels come in with the context that textRow uses to build rows.
     */
    public MoreMenuAdapter(Context context, ArrayList<MenuChildEntity> list) {
        setData(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Only the channel's name is shown, and textRow receives convertView so rows can be
        // recycled.
        MenuChildEntity item = list.get(position);
        return textRow(convertView, item.getName());
    }
}
