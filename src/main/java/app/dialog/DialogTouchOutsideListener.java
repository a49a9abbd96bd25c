/*
 * Turns touches that land outside a dialog's content into the dialog's own outside-touch handling.
 * The content bounds are the content view's position shifted by an offset rectangle captured at
 * construction. Touches inside are not consumed. Touches outside are copied, changed into a form
 * the dialog's out-of-bounds check recognises, and passed to Dialog.onTouchEvent.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchOutsideListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchOutsideListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // Only the offset rectangle's left and top are used. For example, content at left 0 with
        // width 500 and rect.left 40 accepts x from 40 to 540.
        int left = content.getLeft() + this.left;
        int right = left + content.getWidth();
        int top = content.getTop() + this.top;
        int bottom = top + content.getHeight();
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            return false;
        }
        // Touches outside the content are forwarded to the dialog as outside events
        MotionEvent motionEvent = MotionEvent.obtain(event);
        // On P and later, only a lift is rewritten as ACTION_OUTSIDE. Other actions keep their
        // original type.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            motionEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before P, every outside event becomes a DOWN at (-(slop+1), -(slop+1)). That point lies
        // just beyond the window-slop margin, so the dialog treats it as out of bounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            motionEvent.setAction(MotionEvent.ACTION_DOWN);
            float f = -(this.touchSlop + 1);
            motionEvent.setLocation(f, f);
        }
        v.performClick();
        return this.dialog.onTouchEvent(motionEvent);
    }
}
