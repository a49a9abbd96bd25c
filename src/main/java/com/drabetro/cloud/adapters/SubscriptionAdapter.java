package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.PlatformDetailEntity;
import java.util.List;

/**
 * The platform accounts the member subscribed to.
 */
public class SubscriptionAdapter extends CommonListAdapter<PlatformDetailEntity> {

    public SubscriptionAdapter(Context context, List<PlatformDetailEntity> list) {
        setData(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PlatformDetailEntity item = list.get(position);
        // Only the account's name is shown.
        return textRow(convertView, item.getName());
    }
}
