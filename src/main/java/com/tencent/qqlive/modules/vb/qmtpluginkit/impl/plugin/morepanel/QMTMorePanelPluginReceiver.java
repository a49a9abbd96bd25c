/*
 * Bridges bus events to the plugin: mAttachedPlugin receives show requests as onShowPanelEvent and
 * hide requests as onHidePanelEventWithSelection.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.event.OnQMTShowMorePanelEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.event.RequestQMTHideMorePanelEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import org.greenrobot.eventbus.Subscribe;

/**
 * “更多”面板插件事件接收器
 *
 */
public class QMTMorePanelPluginReceiver extends VMTBasePluginReceiver<QMTMorePanelPlugin> {
    /**
     * 展示更多面板
     */
    @Subscribe
    public void onShowMorePanelEvent(OnQMTShowMorePanelEvent event) {
        mAttachedPlugin.onShowPanelEvent();
    }

    /**
     * 关闭更多面板
     */
    @Subscribe
    public void onQMTHideMorePanelEvent(RequestQMTHideMorePanelEvent event) {
        // This close path posts the visibility request with false and unregisters the view model,
        // unlike back presses and blank clicks.
        mAttachedPlugin.onHidePanelEventWithSelection();
    }
}
