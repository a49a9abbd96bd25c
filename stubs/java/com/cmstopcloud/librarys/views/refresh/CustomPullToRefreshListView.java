// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;

/** The library's list variant with its own header art; the same list here. */
public class CustomPullToRefreshListView extends PullToRefreshListView {

    public CustomPullToRefreshListView(Context context) {
        super(context);
    }

    public CustomPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
