package com.drabetro.zett.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line title that scrolls when it is longer than the view.
 */
public class MarqueeView extends TextView {
    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll without end.
        setMarqueeRepeatLimit(-1);
        // A marquee only scrolls on a selected or focused view.
        setSelected(true);
    }

    public void setContent(String content) {
        setText(content);
    }
}
