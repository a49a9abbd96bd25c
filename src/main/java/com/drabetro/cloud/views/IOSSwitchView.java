package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An on/off switch (the look of iOS's) that tells its listener each change.
 */
public class IOSSwitchView extends SlideSwitch implements SlideSwitch.OnSlideChangeListener {
    private OnToggleListener toggleListener;
    /**
     * The state starts off and follows only the slide changes this view receives as its own
     * listener.
     */
    private boolean switchState;

    public interface OnToggleListener {
        void onToggle(boolean switchState);
    }

    public IOSSwitchView(Context context) {
        this(context, null);
    }

    public IOSSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switch registers itself as the slide listener and passes each change on to the
        // toggle listener.
        setOnSlideChangeListener(this);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.toggleListener = listener;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    @Override
    public void onSlideStateChanged(SlideSwitch switchView, boolean isOpen) {
        switchState = isOpen;
        if (toggleListener != null) {
            toggleListener.onToggle(isOpen);
        }
    }
}
