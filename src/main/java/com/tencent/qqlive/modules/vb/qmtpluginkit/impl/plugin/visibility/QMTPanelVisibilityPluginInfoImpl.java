/*
 * Mutable visibility flag behind the shared info, starting hidden; the plugin writes it through
 * setIsVisible on each visibility change and through reset on page detach.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility;

/**
 * @description: VisibilityPlugin实现类，内部实现
 */
class QMTPanelVisibilityPluginInfoImpl extends IQMTPanelVisibilityPluginInfo {
    /**
     * Panel是否可见
     */
    private boolean mIsVisible = false;

    public QMTPanelVisibilityPluginInfoImpl() {}

    @Override
    public final boolean isVisible() {
        return mIsVisible;
    }

    /**
     * 重置信息
     */
    public void reset() {
        mIsVisible = false;
    }

    /**
     * 设置Panel可见性
     *
     * @param isVisible 是否可见
     */
    public final void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }
}
