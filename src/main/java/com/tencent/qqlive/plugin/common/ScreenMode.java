/*
 * Integer codes for three screen modes: small, vertical fullscreen and landscape fullscreen.
 */
package com.tencent.qqlive.plugin.common;

public @interface ScreenMode {
	int SCREEN_MODE_SMALL = 0;
	int SCREEN_MODE_FULLSCREEN_VERTICAL = 1;  // 竖屏全屏
	int SCREEN_MODE_FULLSCREEN_LANDSCAPE = 2; // 横屏全屏
}
