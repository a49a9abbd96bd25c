/*
 * Owns the floating "more" panel. The view model is created lazily on the first show request, and
 * its blank-area click hides the panel again. All visibility changes go through updateVisibility.
 * While the plugin is attached to a player, a back-click interceptor consumes the back press when
 * the panel is visible and closes it. Each visibility change, and each non-null data source, also
 * pushes a zero padding to the view model, but only while the panel is visible and a data source
 * is set. Show and hide requests reach the plugin through QMTMorePanelPluginReceiver.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;

public class QMTMorePanelPlugin extends VMTBasePlugin<IMorePanelPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {

    // 存储含player相关和公共的数据
    private VMTPlayerInfo mPlayerInfo;
    private QMTMorePanelPluginViewModel mMorePanelPluginViewModel;

    private final IVMTIntentInterceptor<RequestBackClickEvent> mBackClickInterceptor = new IVMTIntentInterceptor<RequestBackClickEvent>() {
        @Override
        public void process(RequestBackClickEvent requestBackClickEvent, IVMTIntentInterceptorCallback callback) {
            // When the panel is visible, close it and interrupt the chain so the back press goes
            // no further; otherwise let later handlers run. A panel that was never shown has no
            // view model and counts as hidden.
            if (mMorePanelPluginViewModel != null && mMorePanelPluginViewModel.getVisibility() == View.VISIBLE) {
                onHidePanelEvent();
                callback.onInterrupt(new Throwable("set more panel gone"));
            } else {
                callback.onContinue();
            }
        }
    };

    @Override
    public void didAttachToPlayer() {
        // Registration follows the base attach and removal precedes the base detach, so the
        // interceptor is registered only between the two.
        super.didAttachToPlayer();
        // 注册事件拦截器
        mPlayerContext.addInterceptor(this, mBackClickInterceptor);
    }

    @Override
    public void didDetachFromPlayer() {
        // 反注册事件拦截器
        mPlayerContext.removeInterceptor(mBackClickInterceptor);
        super.didDetachFromPlayer();
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTMorePanelPluginReceiver.class;
    }

    public QMTMorePanelPluginViewModel getMoreButtonViewModel() {
        return mMorePanelPluginViewModel;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        mPlayerInfo = mPlayerContext.getPlayerInfo();
    }

    @Override
    public void onDataSourceChanged(@Nullable IMorePanelPluginDataSource newDataSource) {
        super.onDataSourceChanged(newDataSource);

        if (newDataSource == null) {
            return;
        }

        supportNotchDisplay();
    }

    public void onHidePanelEvent() {
        // Used for blank-area clicks and back presses. It posts the panel-visibility request with
        // true and leaves the view model registered.
        postEvent(new RequestSetPanelVisibilityEvent(true));
        updateVisibility(false);
    }

    public void onHidePanelEventWithSelection() {
        postEvent(new RequestSetPanelVisibilityEvent(false));
        updateVisibility(false);
        if (mMorePanelPluginViewModel != null) {
            // The field is not cleared, so a later onShowPanelEvent reuses this same instance
            // instead of building a new one.
            mMorePanelPluginViewModel.unregisterViewModel();
        }
    }

    public void onShowPanelEvent() {

        if (mMorePanelPluginViewModel == null) {
            // Built only once; its listener hides the panel on a blank-area click.
            mMorePanelPluginViewModel = new QMTMorePanelPluginViewModel(this, view -> onHidePanelEvent());
        }
        showPanel();
    }

    public void supportNotchDisplay() {
        // Any missing precondition makes this a no-op. For example, hiding sets GONE first, so the
        // call from updateVisibility(false) returns here without touching padding.
        if (mDataSource == null || mMorePanelPluginViewModel == null || mMorePanelPluginViewModel.getVisibility() != View.VISIBLE) {
            return;
        }
        mMorePanelPluginViewModel.supportNotchDisplay(0);
    }

    private void showPanel() {
        updateVisibility(true);
    }

    public void updateVisibility(boolean visible) {

        int visibility = visible ? View.VISIBLE : View.GONE;

        if (mMorePanelPluginViewModel != null) {
            mMorePanelPluginViewModel.setVisibility(visibility);
        }
        supportNotchDisplay();
    }
}
