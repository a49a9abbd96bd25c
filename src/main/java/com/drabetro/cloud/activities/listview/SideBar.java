package com.drabetro.cloud.activities.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A-Z and # down the side of the city list; touching a letter tells the listener.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int chosen = -1;

    public interface OnTouchingLetterChangedListener {
        void scrollToLetter(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This size is in pixels and is not scaled by screen density.
        paint.setTextSize(24);
        paint.setColor(0xff666666);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height, and its baseline sits at the bottom of
        // its cell.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            canvas.drawText(LETTERS[i], x, cell * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch height to a cell. For example, y = 270 in a 540 px bar gives 270 / 540 *
        // 27 = 13.5, which truncates to 13, "N".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Only reports a move into a new cell. An index outside 0..26 from a touch past either end
        // is ignored.
        if (event.getAction() != MotionEvent.ACTION_UP && index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.scrollToLetter(LETTERS[index]);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifting resets the choice, so touching the same letter again reports it anew.
            chosen = -1;
        }
        // Always consumes the touch, so the later moves of the gesture keep arriving.
        return true;
    }
}
