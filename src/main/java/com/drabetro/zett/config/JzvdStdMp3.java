/*
 * Adapts the JzvdStd player for audio. It swaps in its own layout and keeps the poster visible
 * through the playing and paused states. The start button is pinned to one drawable, fullscreen is
 * suppressed, and each progress tick is posted on the default EventBus as {"mp3Time", seconds}.
 */
package com.drabetro.zett.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.drabetro.zett.R;

import org.greenrobot.eventbus.EventBus;

public class JzvdStdMp3 extends JzvdStd {

    public JzvdStdMp3(Context context) {
        super(context);
    }

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so the inflated button exists. The one-argument constructor leaves the
        // button as the parent shows it.
        fullscreenButton.setVisibility(GONE);
    }
    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Integer division truncates to whole seconds, e.g. 65400 ms gives 65, which is posted as
        // the string "65".
        long time = position / 1000;
        EventBus.getDefault().post(new Object[]{"mp3Time", String.valueOf(time)});
    }
    @Override
    public void onClick(View v) {
        // A poster tap in state 3 or 5 only toggles the control overlay. Fullscreen taps are
        // dropped, and every other view goes to the parent handler.
        if (v.getId() == R.id.poster && (state == 3 || state == 5)) {
            onClickUiToggle();
        } else if (v.getId() == R.id.fullscreen) {
            // fullscreen clicks are ignored
        } else {
            super.onClick(v);
        }
    }

    @Override
    public int getLayoutId() {
        // The parent inflates this layout, so it must hold the ids used here and by JzvdStd, such
        // as poster and fullscreen.
        return R.layout.jz_layout_standard_mp3;

    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();

    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Reapplied after super so the poster stays shown while playing.
        posterImageView.setVisibility(VISIBLE);
        startButton.setImageResource(R.drawable.jz_click_play_selector1);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // Hidden after super.setUp so nothing done during the parent's setup leaves the bar
        // showing.
        batteryTimeLayout.setVisibility(GONE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        posterImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        posterImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        posterImageView.setVisibility(VISIBLE);
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Replaces whatever icon the parent picked for the current state, so the start button
        // always shows this one drawable.
        startButton.setImageResource(R.drawable.jz_click_play_selector1);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

}
