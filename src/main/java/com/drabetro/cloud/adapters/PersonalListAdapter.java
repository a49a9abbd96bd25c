package com.drabetro.cloud.adapters;

import android.content.Context;
import android.widget.ListView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SpecialSlideEntity;
import com.drabetro.cloud.fragments.PersonalFragment;

import java.util.List;

/**
 * The list of a personalised column: the member's own items, then the column's news.
 */
public class PersonalListAdapter extends NewsListAdapter {
    protected final List<NewItem> personalList;
    protected final List<SpecialSlideEntity> slideList;
    protected final PersonalFragment fragment;

    public PersonalListAdapter(Context context, List<NewItem> list, List<NewItem> personalList, List<SpecialSlideEntity> slideList,
                               PersonalFragment fragment, ListView listView) {
        // Only list goes to the parent, so getCount and getItem cover the column's news alone.
        super(context, list, listView);
        this.personalList = personalList;
        this.slideList = slideList;
        this.fragment = fragment;
    }

    public NewItem getNewItem(int position) {
        // Same as getItem: the column's news at position.
        return getItem(position);
    }
}
