package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.PersonalServiceItemEntity;
import java.util.List;

/**
 * The services that can still be subscribed.
 */
public class PersonalMoreAdapter2 extends CommonListAdapter<PersonalServiceItemEntity> {

    public PersonalMoreAdapter2(Context context, List<PersonalServiceItemEntity> list) {
        setData(context, list);
    }

    /**
     * Reuses the context given at construction, so only the new services are passed.
     */
    public void setList(List<PersonalServiceItemEntity> services) {
        setData(context, services);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PersonalServiceItemEntity item = list.get(position);
        // Only the service's name is shown.
        return textRow(convertView, item.getName());
    }
}
