/*
 * Keeps the Activity window awake while playback needs it, shared among every plugin instance
 * attached to the same Window. Each instance adds at most one vote to a per-window counter. The
 * screen-on flag is set while the counter is above zero. For example, two players both playing
 * give count 2; when one pauses the count is 1 and the flag stays; when the second pauses the
 * count is 0 and the flag is cleared. A manual mode, entered through changeKeepScreenOn, stops the
 * counter from driving the flag until auto mode is requested again.
 */
package com.tencent.qqlive.plugin.keepscreenon;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.util.Map;
import java.util.WeakHashMap;

public class QMTKeepScreenOnPlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo,
        VMTBasePluginViewConfig> {

    /**
     * Static so that all plugin instances on one Window share a single counter; WeakHashMap drops
     * an entry once its Window is no longer otherwise reachable.
     */
    private static final Map<Window, KeepScreenOnConfig> sConfigWithWindow = new WeakHashMap<>(); // 使用静态变量存储配置
    /**
     * This instance's current vote, so repeated calls with the same value never count twice.
     */
    private boolean mSetKeepScreenOn = false; // 记录本插件是否进行了常亮设置

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTKeepScreenOnReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    public void setKeepScreenOn(boolean setKeepScreenOn) {
        // Only a change of this instance's vote touches the shared count.
        if (mSetKeepScreenOn != setKeepScreenOn) {
            // 没有activity或window时不处理
            Activity activityContext = getContext().getActivityContext();
            // Returning before updateKeepScreenOnConfig leaves mSetKeepScreenOn unchanged, so a
            // later call with the same value still takes effect.
            if (activityContext == null) {
                return;
            }
            Window window = activityContext.getWindow();
            if (window == null) {
                return;
            }

            KeepScreenOnConfig keepScreenOnConfig = updateKeepScreenOnConfig(setKeepScreenOn, window);
            // In manual mode the count is still kept up to date but the flag is left as the manual
            // request set it.
            if (keepScreenOnConfig.autoConfig) {
                updateKeepScreenOn(window, keepScreenOnConfig);
            }
        }
    }

    /**
     * Adds one for a new vote to keep the screen on and subtracts one for a withdrawn vote, then
     * records the new vote; callers must already have checked that the vote actually changes.
     */
    private KeepScreenOnConfig updateKeepScreenOnConfig(boolean setKeepScreenOn, Window window) {
        KeepScreenOnConfig keepScreenOnConfig = getKeepScreenOnConfig(window);
        // 设置常亮时+1，取消常亮时-1
        keepScreenOnConfig.count = keepScreenOnConfig.count + (setKeepScreenOn ? 1 : -1);
        mSetKeepScreenOn = setKeepScreenOn;
        return keepScreenOnConfig;
    }

    /**
     * Switches the window between counter-driven and manual control; auto mode also moves this
     * instance's vote to openKeepScreenOn and reapplies the flag at once.
     */
    public void changeKeepScreenOn(boolean autoKeepScreenOn, boolean openKeepScreenOn) {
        Activity activityContext = getContext().getActivityContext();
        if (activityContext == null) {
            return;
        }
        Window window = activityContext.getWindow();
        if (window == null) {
            return;
        }
        KeepScreenOnConfig keepScreenOnConfig = getKeepScreenOnConfig(window);
        if (autoKeepScreenOn) {
            // 自动模式下，由插件管控常亮状态
            keepScreenOnConfig.autoConfig = true;
            if (mSetKeepScreenOn != openKeepScreenOn) {
                // 状态变化时更新计数
                keepScreenOnConfig.count = keepScreenOnConfig.count + (openKeepScreenOn ? 1 : -1);
                mSetKeepScreenOn = openKeepScreenOn;
            }
            // 根据计数更新窗口常亮状态
            updateKeepScreenOn(window, keepScreenOnConfig);
        } else {
            // 非自动模式下，直接修改窗口常亮状态
            keepScreenOnConfig.autoConfig = false;
            // Manual mode leaves the count and vote untouched, so a later switch back to auto
            // restores the state the count implies.
            if (openKeepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Lazily creates the shared config the first time any instance touches this Window.
     */
    private KeepScreenOnConfig getKeepScreenOnConfig(Window window) {
        KeepScreenOnConfig keepScreenOnConfig = sConfigWithWindow.get(window);
        if (keepScreenOnConfig == null) {
            keepScreenOnConfig = new KeepScreenOnConfig();
            sConfigWithWindow.put(window, keepScreenOnConfig);
        }
        return keepScreenOnConfig;
    }

    private void updateKeepScreenOn(Window window, KeepScreenOnConfig keepScreenOnConfig) {
        // Any count of zero or below clears the flag.
        if (keepScreenOnConfig.count > 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            VMTPlayerLogger.i("QMTKeepScreenOnPlugin", "设置屏幕常亮");
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            VMTPlayerLogger.i("QMTKeepScreenOnPlugin", "取消屏幕常亮");
        }
    }

    /**
     * Per-window state; the private constructor means only the plugin creates instances.
     */
    public static class KeepScreenOnConfig {
        boolean autoConfig = true; // 是否由插件在自动管控屏幕常亮状态
        int count = 0;

        private KeepScreenOnConfig() {}
    }
}
