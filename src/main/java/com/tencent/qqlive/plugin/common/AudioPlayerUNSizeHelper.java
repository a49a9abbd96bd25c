package com.tencent.qqlive.plugin.common;

import util.VersionConfig;

public class AudioPlayerUNSizeHelper {

    private static final float S_PLAYER_PANEL_RATIO = 0.56f;

    private static AudioPlayerUNSizeHelper mInstance;

    /** 播放面板默认上方的间距 */
    public final static int REGULAR_PADDING_TOP = VersionConfig.dpToPx(10.0f);

    /** 播放面板的默认高度 */
    private int mPlayerHeight;

    /**
     * Double-checked lazy init; the field is not volatile, so the second null check inside the
     * lock is what stops two instances being created.
     */
    public static AudioPlayerUNSizeHelper getInstance() {
        if(mInstance == null) {
            synchronized (AudioPlayerUNSizeHelper.class) {
                if(mInstance == null) {
                    mInstance = new AudioPlayerUNSizeHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the screen-derived size from VersionConfig.screenWidth() scaled by 0.56, so a value of 1000 gives a
     * panel diameter of 560.
     */
    public float getPlayerPanelDiameter() {
        return (VersionConfig.screenWidth() * S_PLAYER_PANEL_RATIO);
    }


}
