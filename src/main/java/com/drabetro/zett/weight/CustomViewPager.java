package com.drabetro.zett.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The view pager of the older app's banner rows.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Behaves as a plain ViewPager: both constructors only pass their arguments on.
     */
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
