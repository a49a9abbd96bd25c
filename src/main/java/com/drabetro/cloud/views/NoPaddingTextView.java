/*
 * Draws the text as one line centred on the whole canvas, horizontally by its measured width and
 * vertically by the font's ascent and descent. It skips the superclass drawing, so padding,
 * gravity and wrapping play no part; each constructor caches the widget's own paint for onDraw.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class NoPaddingTextView extends AppCompatTextView {

    private Paint paint;

    public NoPaddingTextView(Context context) {
        super(context);
        initPaint();
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = getPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (text != null) {
            paint.setTextSize(getTextSize());
            paint.setColor(getCurrentTextColor());
            float x = (canvas.getWidth() - paint.measureText(text.toString())) / 2;
            // Ascent is negative, so this baseline centres the glyph box; e.g. height 100, ascent
            // -30 and descent 8 give y = (100 + 22) / 2 = 61.
            float y = (canvas.getHeight() - (paint.descent() + paint.ascent())) / 2;
            canvas.drawText(text.toString(), x, y, paint);
        }

    }
}
