package com.drabetro.zett.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that shrinks its text, down to a minimum size, until it fits the width it is
 * given; short labels such as a stream's state keep the size set in the layout.
 */
public class AutoFitTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's size is the ceiling that fit() starts from.
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED gives no width to fit, so the size is left as it is.
        if (mode != MeasureSpec.UNSPECIFIED && maxTextSize > 0) {
            fit(MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fit(int available) {
        if (available <= 0) {
            return;
        }
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        float size = maxTextSize;
        CharSequence text = getText();
        float current = getTextSize();
        // Measures on the paint and restores its size afterwards, so measuring alone changes
        // nothing.
        getPaint().setTextSize(size);
        // Steps down 1 px at a time. The final size can end under min by less than 1 px.
        while (size > min && getPaint().measureText(text, 0, text.length()) > available) {
            size -= 1f;
            getPaint().setTextSize(size);
        }
        getPaint().setTextSize(current);
        if (size != current) {
            // Calls super so maxTextSize stays at the ceiling. The override below would make the
            // shrunk size the new ceiling.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // A size set from code becomes the new ceiling.
        maxTextSize = getTextSize();
    }
}
