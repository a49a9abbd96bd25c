/*
 * A RelativeLayout that only carries a TextView reference for callers. It is stored by
 * setTextView, not used by the layout itself, and null until set.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CmsRelativeLayout extends RelativeLayout {
    TextView textView;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public CmsRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CmsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsRelativeLayout(Context context) {
        super(context);
    }

}
