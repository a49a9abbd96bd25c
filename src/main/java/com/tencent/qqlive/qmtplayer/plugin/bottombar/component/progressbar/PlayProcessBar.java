/*
 * A seek bar that puts itself between the widget and any outside listener, so it can switch the
 * thumb drawable's level during a drag and still forward each callback unchanged. A drag start
 * sets level 1 and a drag end sets level 0, each before the outside listener runs.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar.DecorateSeekBar;

@SuppressLint("AppCompatCustomView")
public class PlayProcessBar extends DecorateSeekBar implements SeekBar.OnSeekBarChangeListener {

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    public PlayProcessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public PlayProcessBar(Context context) {
        super(context);
    }

    public PlayProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the thumb's level, then starts the drawable it currently shows if that one is
     * Animatable, so a level-switching thumb can play an animation for the new state. With no
     * thumb this does nothing.
     */
    public void changeThumbLevel(int level) {
        Drawable thumb = getThumb();
        if (thumb != null) {
            thumb.setLevel(level);
            Drawable current = thumb.getCurrent();
            if(current instanceof Animatable) {
                ((Animatable) current).start();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        changeThumbLevel(1);
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        changeThumbLevel(0);
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Always registers this bar with the widget and only stores l, so a null l still keeps the
     * thumb level changes while forwarding stops.
     */
    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(this);
        mOnSeekBarChangeListener = l;
    }

}
