/*
 * Mutable holder for four display flags of the brightness/volume overlay; each flag is false until
 * set. Each setter returns this, so calls can chain. The plugin builds one instance and rewrites
 * layout-center and transparent-status-bar whenever the screen mode changes. It hands that same
 * object to the drag view, which reads it on every refresh and hide, so changes take effect on the
 * next drag step.
 */
package com.tencent.qqlive.plugin.brightvolume;

public class PlayerBrightVolumeConfig {

    // 全屏或是小屏幕是否居中展示
    private boolean mLayoutCenter;
    // 是否显示渐显动画
    private boolean mIsShowFadeInAnimation;
    // 是否显示渐变动画显示消失
    private boolean mIsShowFadeOutAnimation;
    // 是否是沉浸式状态栏
    private boolean mIsTransparentStatusBar;

    public boolean isLayoutCenter() {
        return mLayoutCenter;
    }

    public boolean isShowFadeInAnimation() {
        return mIsShowFadeInAnimation;
    }

    public boolean isShowFadeOutAnimation() {
        return mIsShowFadeOutAnimation;
    }

    public boolean isTransparentStatusBar() {
        return mIsTransparentStatusBar;
    }

    public PlayerBrightVolumeConfig setIsShowFadeInAnimation(boolean mIsShowFadeInAnimation) {
        this.mIsShowFadeInAnimation = mIsShowFadeInAnimation;
        return this;
    }

    public PlayerBrightVolumeConfig setIsShowFadeOutAnimation(boolean mIsShowFadeOutAnimation) {
        this.mIsShowFadeOutAnimation = mIsShowFadeOutAnimation;
        return this;
    }

    public PlayerBrightVolumeConfig setIsTransparentStatusBar(boolean mIsTransparentStatusBar) {
        this.mIsTransparentStatusBar = mIsTransparentStatusBar;
        return this;
    }

    /**
     * The drag view reads this on each refresh: true centers the overlay with no top margin, false
     * places it top-center.
     */
    public PlayerBrightVolumeConfig setLayoutCenter(boolean mLayoutCenter) {
        this.mLayoutCenter = mLayoutCenter;
        return this;
    }
}
