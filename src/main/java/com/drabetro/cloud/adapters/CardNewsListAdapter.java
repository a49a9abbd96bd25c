package com.drabetro.cloud.adapters;

import android.content.Context;
import android.widget.ListView;

import com.drabetro.cloud.entities.NewItem;

import java.util.List;

/**
 * The news list of the card template.
 */
public class CardNewsListAdapter extends NewsListAdapter {

    /**
     * Behaves exactly as NewsListAdapter. Both constructors pass their arguments through
     * unchanged.
     */
    public CardNewsListAdapter(Context context, List<NewItem> list, ListView listView) {
        super(context, list, listView);
    }

    public CardNewsListAdapter(Context context, List<NewItem> list, int categoryId, ListView listView) {
        super(context, list, categoryId, listView);
    }
}
