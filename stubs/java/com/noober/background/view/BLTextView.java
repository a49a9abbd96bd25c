// Stand-in for BackgroundLibrary's BLTextView (com.noober.background, not served by Maven Central): a
// plain text view (the library only draws its background from layout attributes).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BLTextView extends TextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
