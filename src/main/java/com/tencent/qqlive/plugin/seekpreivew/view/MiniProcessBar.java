/*
 * A seek bar that only chains its three constructors to AppCompatSeekBar, adding no behaviour. The
 * one-argument form passes null attributes.
 */
package com.tencent.qqlive.plugin.seekpreivew.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MiniProcessBar extends AppCompatSeekBar {

    public MiniProcessBar(Context context) {
        this(context, null);
    }

    public MiniProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniProcessBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
