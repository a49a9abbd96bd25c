/*
 * Holds the screen-mode state that the plugin shares through getSharedInfo. The small and forced
 * flags are plain fields, while the screen mode and the vertical-stream flag are observable data
 * that readers can get as observables. The stream ratio is a plain value. The plugin sets the
 * small flag and the mode one after the other, so they are kept in step by its call order.
 */
package com.tencent.qqlive.plugin.screenmanager;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.ScreenMode;

/**
 * 屏幕状态的可共享数据，当前共享屏幕模式类型、流比例类型、是否全屏标识
 */
class QMTScreenModePluginInfoImpl extends IQMTScreenModePluginInfo {

    /**
     * Starts true, so a fresh plugin counts as small screen before any orientation event arrives.
     */
    private boolean mIsSmallScreen = true;
    private boolean mIsForceFullScreen;
    private final VMTObservableData<Integer> mScreenModeObservable = new VMTObservableData<>();
    private final VMTObservableData<Boolean> mVerticalStreamObservable = new VMTObservableData<>();
    private float mStreamRatio;

    /**
     * Restores the starting small, unforced, non-vertical state; mStreamRatio is not cleared.
     */
    public void reset() {
        mIsForceFullScreen = false;
        mIsSmallScreen = true;
        mScreenModeObservable.set(ScreenMode.SCREEN_MODE_SMALL);
        mVerticalStreamObservable.set(false);
    }

    public void setScreenMode(@ScreenMode int screenMode) {
        mScreenModeObservable.set(screenMode);
    }

    public void setIsSmallScreen(boolean isSmallScreen) {
        mIsSmallScreen = isSmallScreen;
    }

    public void setIsForceFullScreen(boolean isForceFullScreen) {
        mIsForceFullScreen = isForceFullScreen;
    }

    public void setIsVerticalStream(boolean isVerticalStream) {
        mVerticalStreamObservable.set(isVerticalStream);
    }

    public void setStreamRatio(float streamRatio) {
        mStreamRatio = streamRatio;
    }

    /**
     * 当前屏幕模式：小屏、竖屏全屏、横屏全屏。
     *
     * @return {@link ScreenMode}
     */
    @ScreenMode
    @Override
    public int getScreenMode() {
        // Reports 0 until a mode has been set or reset has run.
        return null == mScreenModeObservable.get() ? 0 : mScreenModeObservable.get();
    }

    /**
     * 当前屏幕是否为小屏幕
     *
     * @return true：小屏，false：全屏
     */
    @Override
    public boolean isSmallScreen() {
        return mIsSmallScreen;
    }

    /**
     * 当前屏幕是否为强制全屏
     *
     * @return true:强制全屏，false:非强制全屏
     */
    @Override
    public boolean isForceFullScreen() {
        return mIsForceFullScreen;
    }

    @Override
    public AbsObservableData<Integer> getScreenModeObservable() {
        return mScreenModeObservable;
    }

    @Override
    public boolean isVerticalStream() {
        // An unset value reads as false.
        return null != mVerticalStreamObservable.get() && mVerticalStreamObservable.get();
    }

    @Override
    public AbsObservableData<Boolean> getVerticalStreamObservable() {
        return mVerticalStreamObservable;
    }

    @Override
    public float getStreamRatio() {
        return mStreamRatio;
    }

}
