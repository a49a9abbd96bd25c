/*
 * Turns raw touches into the plugin's tap, long-press and scroll events. onTouchEvent posts a
 * touch-down event, then feeds the touch to an Android GestureDetector whose CommonGestureListener
 * calls back into the handlers here. On lift or cancel it posts an end event and resets the plugin
 * state. The scroll direction lives in the plugin's shared state string, so the first scroll step
 * fixes the axis for the rest of the touch.
 */
package com.tencent.qqlive.plugin.gesture.gesture;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.qqlive.plugin.gesture.GestureChain;
import com.tencent.qqlive.plugin.gesture.IGestureControllerCallback;
import com.tencent.qqlive.plugin.gesture.event.OnQMTDoubleTapEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTHorizontalScrollingEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTLongPressEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTSingleTapConfirmedEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTSingleTapUpEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTTouchDownEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTTouchUpOrCancelEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTVerticalScrollingEvent;

public class CommonGestureController extends GestureChain implements ICommonGestureCallback {
    /**
     * Written into the plugin state while a scroll is under way and reported back by
     * gestureUpOrCancel.
     */
    public static final String STATE_SCROLL_IDLE = "CommonGestureController_Scroll_Idle";
    public static final String STATE_SCROLL_HORIZONTAL = "CommonGestureController_Scroll_Horizontal";
    public static final String STATE_SCROLL_VERTICAL = "CommonGestureController_Scroll_Vertical";
    private static final String TAG = "CommonGestureController";
    private final GestureDetector mGestureDetector;

    public CommonGestureController(IGestureControllerCallback plugin, Context context){
        super(plugin,context);
        mGestureDetector = new GestureDetector(mContext, new CommonGestureListener(this));
    }

    /**
     * Must run before onTouchEvent resets the state, so the end event names the axis the touch
     * scrolled on; any other state, such as scaling or disabled, is reported as idle.
     */
    private void gestureUpOrCancel() {
        if(STATE_SCROLL_HORIZONTAL.equals(mPlugin.getState())){
            mPlugin.postStateEvent(new OnQMTTouchUpOrCancelEvent(STATE_SCROLL_HORIZONTAL));
        }else if(STATE_SCROLL_VERTICAL.equals(mPlugin.getState())){
            mPlugin.postStateEvent(new OnQMTTouchUpOrCancelEvent(STATE_SCROLL_VERTICAL));
        }else{
            mPlugin.postStateEvent(new OnQMTTouchUpOrCancelEvent(STATE_SCROLL_IDLE));
        }
    }

    @Override
    public void handleScrollGesture(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        // First guess, from this step's movement: vertical when y moved more than x, e.g. dx 3 and
        // dy 8; a tie goes horizontal.
        boolean isNoScrolling = Math.abs(distanceY) > Math.abs(distanceX);

        // A direction already stored in the plugin state overrides the guess, so diagonal drift
        // later in the touch cannot switch axes until the reset on lift.
        if (STATE_SCROLL_VERTICAL.equals(mPlugin.getState())) {
            isNoScrolling = true;
        } else if (STATE_SCROLL_HORIZONTAL.equals(mPlugin.getState())) {
            isNoScrolling = false;
        }
        // View size from its edges, e.g. left 0 and right 1080 give 1080.
        int width = mGestureView.getRight() - mGestureView.getLeft();
        int height = mGestureView.getBottom() - mGestureView.getTop();
        if (isNoScrolling) {
            // touch y-y坐标系是上面正，下面负。
            float instanceV = downEvent.getY()-currentEvent.getY() ;
            Log.d("scrolltrace", "handleScrollGesture: downEvent="+downEvent.hashCode()+" dy="+downEvent.getY()+" ey="+currentEvent.getY());
            mPlugin.setState(STATE_SCROLL_VERTICAL);
            mPlugin.postStateEvent(new OnQMTVerticalScrollingEvent(instanceV,width, height, downEvent.getX(), downEvent.getY(), mGestureView.getLeft()));
        } else {
            // Positive when the finger is right of where it went down, e.g. 250 - 100 = 150.
            float instanceH = currentEvent.getX()-downEvent.getX();
            mPlugin.setState(STATE_SCROLL_HORIZONTAL);
            mPlugin.postStateEvent(new OnQMTHorizontalScrollingEvent(instanceH,width));
        }
    }

    @Override
    public void onDoubleTapUpGesture(MotionEvent event) {
        mPlugin.postStateEvent(new OnQMTDoubleTapEvent(event.getX(), event.getY(), mGestureView));
    }

    @Override
    public void onLongPressGesture(MotionEvent event) {
        int width = mGestureView.getRight() - mGestureView.getLeft();
        int height = mGestureView.getBottom() - mGestureView.getTop();
        event.getX();
        event.getY();
        mPlugin.postStateEvent(new OnQMTLongPressEvent(event.getX(),event.getY(),width, height));
    }

    @Override
    public void onSingeTapUpGesture(MotionEvent event) {
        mPlugin.postStateEvent(new OnQMTSingleTapUpEvent(event));
    }

    @Override
    public void onSingleTapConfirmedGesture(MotionEvent event) {
        mPlugin.postStateEvent(new OnQMTSingleTapConfirmedEvent(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, int action) {
        // Posted before the detector sees the down, so listeners hear of the touch ahead of any
        // gesture callback.
        if(action == MotionEvent.ACTION_DOWN){
            mPlugin.postStateEvent(new OnQMTTouchDownEvent());
        }
        mGestureDetector.onTouchEvent(event);
        if(action==MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            gestureUpOrCancel();
            // A disabled state outlives the touch; any other state, including a scroll lock,
            // returns to idle for the next touch.
            if (!"state_disable".equals(mPlugin.getState())) {
                mPlugin.setState("state_idle");
            }
        }
        // Every event is reported as consumed, whatever the detector did with it.
        return true;
    }

    @Override
    public boolean shouldDetectGesture(MotionEvent currentEvent){
        // Detection stays on unless the plugin state is the disable string.
        return !"state_disable".equals(mPlugin.getState());
    }
}
