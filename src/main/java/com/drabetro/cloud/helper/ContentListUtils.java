package com.drabetro.cloud.helper;

import com.drabetro.cloud.entities.TvLivesDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The programme list of a radio channel: in time order, the programme on air now marked.
 */
public class ContentListUtils {

    /** A copy of the programmes in the order of their start times. */
    public static List<TvLivesDetailEntity.ContentItem> prepareItems(List<TvLivesDetailEntity.ContentItem> items) {
        // The sort works on a new list, so the caller's list keeps its order. The items themselves
        // are shared.
        List<TvLivesDetailEntity.ContentItem> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<TvLivesDetailEntity.ContentItem>() {
            @Override
            public int compare(TvLivesDetailEntity.ContentItem a, TvLivesDetailEntity.ContentItem b) {
                return Long.compare(a.getStarttime(), b.getStarttime());
            }
        });
        return sorted;
    }

    /** Marks the last programme that has started (start times in seconds) as the one on air. */
    public static List<TvLivesDetailEntity.ContentItem> buildDisplayList(List<TvLivesDetailEntity.ContentItem> items) {
        // Start times are in seconds, so the millisecond clock is divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        int onAir = -1;
        // Every item is unselected first so that at most one stays marked. On a list from
        // prepareItems, the last index kept is the latest start not after now.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
            if (items.get(i).getStarttime() <= now) {
                onAir = i;
            }
        }
        // On an empty list, or when nothing has started yet, no programme is marked.
        if (onAir >= 0) {
            items.get(onAir).setSelected(true);
        }
        return items;
    }
}
