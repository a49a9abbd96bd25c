/*
 * Lists the screen modes that decide which icon, if any, the rotate button shows.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton;

public enum ScreenValue {
    SMALL_VERTICAL_SCREEN,      // 小窗
    FULL_VERTICAL_SCREEN,
    SMALL_COMMON_SCREEN,        // 竖屏
    AUDIO_PLAYING_SCREEN,       // 背景播窗口
    OTHER_SCREEN,               // 其他模式
}
