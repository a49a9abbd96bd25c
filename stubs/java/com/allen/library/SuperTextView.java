// Stand-in for SuperTextView (com.allen.library, not served by Maven Central): a row with a text on its
// right, which may carry an icon on its left.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperTextView extends FrameLayout {
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes for the row's texts and icons are not read here, unlike SuperTextView.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightView = new TextView(context);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public SuperTextView setRightTvDrawableLeft(Drawable drawable) {
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        rightView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }
}
