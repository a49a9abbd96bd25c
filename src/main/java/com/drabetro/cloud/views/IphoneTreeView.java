package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list with a group header view above it (as on iPhone lists).
 */
public class IphoneTreeView extends ExpandableListView {

    public IphoneTreeView(Context context) {
        super(context);
    }

    public IphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the header view above the rows. */
    public void setHeaderView(View header, AbsListView.LayoutParams params) {
        header.setLayoutParams(params);
        // The header is passed as not selectable, so taps on it give no row click.
        addHeaderView(header, null, false);
    }
}
