package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.IndicatorEntity;
import java.util.List;

/**
 * The channel types of the channel editor.
 */
public class IndicatorTypeAdapter extends CommonListAdapter<IndicatorEntity.Indicator> {

    public IndicatorTypeAdapter(Context context, List<IndicatorEntity.Indicator> list) {
        // A null list gives no rows.
        setData(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        IndicatorEntity.Indicator item = list.get(position);
        // Each type is a single text row holding its name.
        return textRow(convertView, item.getName());
    }
}
