package com.drabetro.cloud.adapters;

import android.content.Context;
import android.widget.ListView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SpecialSlideEntity;
import com.drabetro.cloud.fragments.PersonalFragment;

import java.util.List;

/**
 * The personalised list of the card template.
 */
public class CardPersonalListAdapter extends PersonalListAdapter {

    public CardPersonalListAdapter(Context context, List<NewItem> list, List<NewItem> personalList, List<SpecialSlideEntity> slideList,
                                   PersonalFragment fragment, ListView listView) {
        // Passes every argument to PersonalListAdapter unchanged and adds no behaviour of its own.
        super(context, list, personalList, slideList, fragment, listView);
    }
}
