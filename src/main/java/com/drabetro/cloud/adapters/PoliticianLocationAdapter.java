package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.PoliticianLocationListEntity;
import java.util.List;

/**
 * The places of the deputies.
 */
public class PoliticianLocationAdapter extends CommonListAdapter<PoliticianLocationListEntity> {

    public PoliticianLocationAdapter(Context context, List<PoliticianLocationListEntity> list) {
        setData(context, list);
    }

    /**
     * An Activity overload that forwards to the base setData, since an Activity is a Context.
     */
    public void setData(Activity activity, List<PoliticianLocationListEntity> locations) {
        super.setData(activity, locations);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PoliticianLocationListEntity item = list.get(position);
        // Only the place's name is shown.
        return textRow(convertView, item.getName());
    }
}
