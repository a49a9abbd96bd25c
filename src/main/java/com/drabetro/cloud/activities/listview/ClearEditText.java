package com.drabetro.cloud.activities.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field that empties when its right end is tapped.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release on non-empty text clears it when it lands in the right padding or in the
        // square, one view height wide, just left of that padding.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0 && event.getX() > getWidth() - getTotalPaddingRight() - getHeight()) {
            setText("");
            // Returns without calling super, so EditText never sees this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
