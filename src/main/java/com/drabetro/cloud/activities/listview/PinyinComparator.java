package com.drabetro.cloud.activities.listview;

import java.util.Comparator;

/**
 * Orders cities by their letter; "#" (not a letter) comes last.
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel a, CitySortModel b) {
        // Two "#" entries compare equal. Any letter sorts before "#".
        if ("#".equals(a.getSortLetters())) {
            return "#".equals(b.getSortLetters()) ? 0 : 1;
        }
        if ("#".equals(b.getSortLetters())) {
            return -1;
        }
        // Both letters must be non-null here.
        return a.getSortLetters().compareTo(b.getSortLetters());
    }
}
