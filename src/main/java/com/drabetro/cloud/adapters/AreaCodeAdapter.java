package com.drabetro.cloud.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The country codes of the phone number spinner.
 */
public class AreaCodeAdapter extends ArrayAdapter<String> {

    /**
     * resource is the row layout each code is shown in.
     */
    public AreaCodeAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
    }
}
