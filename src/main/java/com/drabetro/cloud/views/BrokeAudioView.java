package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The audio player row of a news tip or consultation; the app keeps one per audio address (AppData).
 */
public class BrokeAudioView extends LinearLayout {

    /**
     * The view adds nothing to LinearLayout; layouts inflate it through the two-argument
     * constructor.
     */
    public BrokeAudioView(Context context) {
        super(context);
    }

    public BrokeAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
