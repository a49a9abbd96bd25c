package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.activities.PersonalMoreActivity;
import com.drabetro.cloud.entities.PersonalMoreItemEntity;
import java.util.List;

/**
 * The service types of the "more services" screen.
 */
public class PersonalMoreAdapter extends CommonListAdapter<PersonalMoreItemEntity> {

    public PersonalMoreAdapter(Context context, List<PersonalMoreItemEntity> list, PersonalMoreActivity activity) {
        setData(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PersonalMoreItemEntity item = list.get(position);
        // Each service type is a text row of its name, with convertView handed on for reuse.
        return textRow(convertView, item.getName());
    }
}
