package com.drabetro.cloud.activities.listview;

import com.drabetro.cloud.adapters.CommonListAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

/**
 * The cities in letter order.
 */
public class SortAdapter extends CommonListAdapter<CitySortModel> {

    public SortAdapter(Context context, List<CitySortModel> list) {
        setData(context, list);
    }

    /** The first position of the cities under the letter (-1: none). */
    public int getPositionForSection(char section) {
        // Returns the first match, so this is the start of a section only when the list is in
        // letter order.
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            // Compares only the first character, ignoring case. Null or empty letters never match.
            if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        CitySortModel item = list.get(position);
        return textRow(convertView, item.getName());
    }
}
