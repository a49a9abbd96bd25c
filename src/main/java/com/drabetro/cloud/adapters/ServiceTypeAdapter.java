package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.ServiceNameEntity;
import com.drabetro.cloud.fragments.ServiceFragment;
import java.util.List;

/**
 * The service types of the services page.
 */
public class ServiceTypeAdapter extends CommonListAdapter<ServiceNameEntity> {

    public ServiceTypeAdapter(List<ServiceNameEntity> list, Activity activity, ServiceFragment fragment) {
        // The activity is the context that textRow uses for rows.
        setData(activity, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ServiceNameEntity item = list.get(position);
        // Only the type's name is shown.
        return textRow(convertView, item.getName());
    }
}
