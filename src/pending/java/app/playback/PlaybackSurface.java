/*
 * Declares what a playback surface offers: reset, release, readiness and state queries, plus
 * setters for view size, axis, offset, duration and fonts.
 */
package app.playback;

import util.FontRepo;

/**
 * 播放面接口
 */
public interface PlaybackSurface {

	void reset();

	boolean isReady();

	int getState();

	void release();

	/**
	 * 视图尺寸变化通知
	 *
	 * @param viewWidth  视图宽度
	 * @param viewHeight 视图高度
	 */
	void onViewSizeChange(int viewWidth, int viewHeight);

	void setXYaxis(int xYaxis);

	void setOffset(int start, int end);

	void setDuration(long duration);

	void setFontConfig(FontRepo fontConfig);

}
