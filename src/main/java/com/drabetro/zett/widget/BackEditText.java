/*
 * Edit text that reports the back key to a listener before the input method sees it, and still
 * lets the back press go on its normal path.
 */
package com.drabetro.zett.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class BackEditText extends AppCompatEditText {

    public interface BackListener {
        void back(TextView textView);
    }

    public BackListener backListener;

    public BackEditText(Context context) {
        this(context, null);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both the down and up events of back come through here, so the listener can run twice for
        // one press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                // Close the owning dialog when back is pressed while typing
                backListener.back(this);
            }
        }
        // Returning false leaves the event unconsumed, so the input method still handles back as
        // usual.
        return false;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }
}
