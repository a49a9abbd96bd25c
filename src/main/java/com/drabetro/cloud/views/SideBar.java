/*
 * An alphabet index bar that draws 27 entries, A to Z and "#", in equal rows and highlights the
 * touched one. dispatchTouchEvent handles every touch itself: it maps the Y position to a row,
 * shades the background while pressed, and reports each change of letter to the listener and the
 * optional preview TextView. On UP the highlight and preview are cleared and the index resets to
 * -1.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.zett.R;

/**
 * 字母索引条
 */
@SuppressLint("NewApi")
public class SideBar extends View {

    /**
     * Row order on screen; the index from a touch points into this array.
     */
    public static String[] indexChars = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * A no-op default, so touches work before a listener is set.
     */
    private OnTouchingChangedListener listener = new OnTouchingChangedListener() {
        @Override
        public void onTouchingLetterChanged(String letter) {

        }
    };
    private Paint paint = new Paint();
    private TextView chooseTextView;
    /**
     * The highlighted row; -1 means nothing is pressed, so the next touch always counts as a
     * change.
     */
    private int currentIndex = -1;


    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShowChooseText(TextView showChooseText) {
        this.chooseTextView = showChooseText;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        // Each row is height / 27 px, using integer division. Example: height 540 gives 20 px
        // rows, so row 0 has its baseline at 20 and row 26 at 540.
        int singleHeight = viewHeight / SideBar.indexChars.length;
        for (int i = 0; i < indexChars.length; i++) {
            paint.setColor(getResources().getColor(R.color.color_666666));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // Text is a third of the width, and the selected row is half the width. Example: width
            // 60 gives size 20 normally and 30 when selected.
            paint.setTextSize(getWidth() / 3);
            if (i == currentIndex) {
                paint.setColor(ActivityUtils.getThemeColor(getContext()));
                paint.setTextSize(getWidth() / 2);
                paint.setFakeBoldText(true);
            }
            float xPos = viewWidth / 2 - paint.measureText(indexChars[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(SideBar.indexChars[i], xPos, yPos, paint);
            // The paint is reset after each letter so the highlight color and size do not carry
            // into the next row.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        float y = 0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The touch Y is already relative to this view; on API levels below 11 y stays 0, so
            // every touch maps to the first letter.
            y = event.getY();
        }
        int oldPosition = currentIndex;
        int newPosition = 0;
        if (y >= 0 && y < getHeight()) {
            // Maps the touch to a row. Example: y 270 on a height of 540 gives 0.5 × 27, which is
            // index 13.
            newPosition = (int) ((y / getHeight()) * indexChars.length);
        } else if (y >= getHeight()) {
            // Touches on the bottom edge or below the bar go to the last entry, "#"; touches above
            // it go to index 0.
            newPosition = indexChars.length - 1;
        }


        // Lifting the finger clears the highlight and hides the preview.
        if (action == MotionEvent.ACTION_UP) {
            setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_transparent)));
            currentIndex = -1;
            if (chooseTextView != null) {
                chooseTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_e5e5e5)));
            setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
            // The listener and preview update only when the row changes, so moving within one row
            // sends nothing.
            if (oldPosition != newPosition) {
                if (newPosition >= 0 && newPosition < indexChars.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(indexChars[newPosition]);
                    }
                }
                if (chooseTextView != null) {
                    chooseTextView.setText(indexChars[newPosition]);
                    chooseTextView.setVisibility(View.VISIBLE);
                }
                currentIndex = newPosition;
            }
        }
        invalidate();
        // Every event is consumed, so touches never reach the views beneath the bar.
        return true;
    }


    public void setOnTouchingChangedListener(OnTouchingChangedListener onTouchingChangedListener) {
        listener = onTouchingChangedListener;
    }

    public interface OnTouchingChangedListener {
        void onTouchingLetterChanged(String string);
    }

}
