/*
 * Connects player events to the panel visibility plugin and hides the panel once every observed
 * control bar reports itself hidden. Event-bus subscriptions for single taps, lock screen, screen
 * mode changes and explicit requests call the plugin's toggle, set and delay methods. On attach to
 * the player it registers itself with the plugin, which then forwards data source changes. Each
 * change reconciles a map from control bar info class to observation handle: it cancels handles no
 * longer listed and adds new ones. Detaching from the player cancels all of them.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility;

import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestDelayPanelHideEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestTogglePanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.ObservePluginResult;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.IQMTControlBarPluginInfo;
import com.tencent.qqlive.plugin.gesture.event.OnQMTSingleTapUpEvent;
import com.tencent.qqlive.plugin.lockscreen.OnQMTLockScreenEvent;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;

/**
 * The generic parameter is the plugin type that mAttachedPlugin refers to in each handler below.
 */
public class QMTPanelVisibilityPluginReceiver extends VMTBasePluginReceiver<QMTPanelVisibilityPlugin> {
    private static final String TAG = "QMTVisibilityPluginReceiver";

    /**
     * A key is present exactly while its observation is active, which lets registration skip
     * duplicates and removal cancel each handle once.
     */
    private final Map<Class<? extends IQMTControlBarPluginInfo>, ObservePluginResult<? extends IQMTControlBarPluginInfo>>
            mPluginInfoMap = new HashMap<>();

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Until this runs, the plugin does not forward data source changes here, so no control
        // bars are observed.
        mAttachedPlugin.setReceiver(this);
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        removeAllControlBarObserve();
    }

    @Subscribe
    public void onQMTGestureSingleClickEvent(OnQMTSingleTapUpEvent event) {
        // receive single click event
        mAttachedPlugin.toggleVisibility();
    }

    /**
     * Locking hides the panel; unlocking shows it, which also starts the auto-hide countdown.
     */
    @Subscribe
    public void onQMTLockScreenEvent(OnQMTLockScreenEvent event) {
        // set panel visibility by LockScreen state
        mAttachedPlugin.setVisibility(!event.isLocked());
    }

    /**
     * Any screen mode change hides the panel, whatever the new mode.
     */
    @Subscribe
    public void onQMTScreenModeChangedEvent(OnQMTScreenModeChangedEvent event) {
        // 屏幕模态改变，隐藏面板
        mAttachedPlugin.setVisibility(false);
    }

    @Subscribe
    public void onRequestDelayPanelHideEvent(RequestDelayPanelHideEvent event) {
        // delay panel hide
        mAttachedPlugin.delayHidePanel();
    }

    @Subscribe
    public void onRequestSetPanelVisibilityEvent(RequestSetPanelVisibilityEvent event) {
        // set panel visibility
        mAttachedPlugin.setVisibility(event.isVisible());
    }

    @Subscribe
    public void onRequestTogglePanelVisibilityEvent(RequestTogglePanelVisibilityEvent event) {
        // toggle panel visibility
        mAttachedPlugin.toggleVisibility();
    }

    /**
     * Runs when one observed bar reports hidden. It returns early if any observed class still
     * reports isViewShowing. Example: with bars A and B observed, A hiding while B shows does
     * nothing, and B hiding later hides the panel. A null info counts as not showing.
     */
    private void handleDetailControlBarHide() {
        for (Class<? extends IQMTControlBarPluginInfo> key : mPluginInfoMap.keySet()) {
            IQMTControlBarPluginInfo pluginInfo = getContext().getPluginInfo(key);
            if (pluginInfo != null && pluginInfo.isViewShowing()) {
                // 还有controlBar在显示
                return;
            }
        }
        VMTPlayerLogger.i(TAG, "controlBar observed hide");
        // 全部都隐藏，需要隐藏面板
        mAttachedPlugin.setVisibility(false);
    }

    public void notifyDataSourceChanged(IQMTControlBarObserveDataSource dataSource) {
        // A null source and an empty set are both handled as clearing every observation.
        if (dataSource == null || CollectionUtils.isEmpty(dataSource.controlBarClazzSet())) {
            removeAllControlBarObserve();
        } else {
            Set<Class<? extends IQMTControlBarPluginInfo>> newClazzSet = dataSource.controlBarClazzSet();
            // 遍历移除不包含的ControlBar
            Iterator<Class<? extends IQMTControlBarPluginInfo>> iterator = mPluginInfoMap.keySet().iterator();
            // Removal goes through the iterator because removing from the map while looping over
            // its key set would break the HashMap iteration.
            while (iterator.hasNext()) {
                Class<? extends IQMTControlBarPluginInfo> clazz = iterator.next();
                if (!newClazzSet.contains(clazz)) {
                    ObservePluginResult<? extends IQMTControlBarPluginInfo> oldPluginResult = mPluginInfoMap.get(clazz);
                    oldPluginResult.cancelObserve();
                    iterator.remove();
                }
            }
            // 遍历注册ctrlBarClazzSet的observe
            for (Class<? extends IQMTControlBarPluginInfo> clazz : newClazzSet) {
                registerControlBarObserve(clazz);
            }
        }
    }

    private void registerControlBarObserve(Class<? extends IQMTControlBarPluginInfo> controlBarClazz) {
        // Prevents a second observer for the same class, which would otherwise overwrite and leak
        // the first handle.
        if (mPluginInfoMap.containsKey(controlBarClazz)) {
            return;
        }
        // register observe
        ObservePluginResult<? extends IQMTControlBarPluginInfo> pluginResult = observe(controlBarClazz,
                new PluginInfoGetter(2), (Boolean oldValue, Boolean newValue) -> {
                    // Only a non-null false new value, meaning the bar became hidden, triggers the
                    // check; a bar becoming shown does nothing here.
                    if (newValue != null && !newValue) {
                        VMTPlayerLogger.i(TAG, "observed hide: " + controlBarClazz);
                        // 该ControlBar隐藏
                        handleDetailControlBarHide();
                    }
                });
        mPluginInfoMap.put(controlBarClazz, pluginResult);
    }

    /**
     * Cancels every handle and then clears the map, so the next data source change registers from
     * scratch.
     */
    private void removeAllControlBarObserve() {
        // 移除所有ControlBar的observe
        for (Class<? extends IQMTControlBarPluginInfo> clazz : mPluginInfoMap.keySet()) {
            ObservePluginResult<? extends IQMTControlBarPluginInfo> oldPluginResult = mPluginInfoMap.get(clazz);
            oldPluginResult.cancelObserve();
        }
        mPluginInfoMap.clear();
    }
}
