/*
 * Tracks which plugin install or uninstall, and which player-core install, is in progress for one
 * player, and posts a matching event on the given EventBus when each one ends. Calls come in
 * pairs: a will… call records the state, and the matching did… call posts the event and resets the
 * state. The plugin class is stored only between willInstallPlugin or willUninstallPlugin and the
 * matching did… call. Plugin and player-core tracking use separate fields, so a player install can
 * overlap a plugin change. A second will… call before its did… call overwrites the stored plugin.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPlayerContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.event.OnVMTPlayerInstalledEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.event.OnVMTPluginInstalledEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.event.OnVMTPluginUninstalledEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * @brief   播放器安装中状态
 */
@Keep
public class VMTPlayerInstallationState extends VMTBasePluginInfo
{
    private static final String TAG = "VMTPlayerState";
    private Class<? extends VMTBasePlugin> mPlugin;
    /**
     * This flag has three states: true while a plugin is installing, false while one is
     * uninstalling, and null when idle. It is a boxed Boolean so that null can mean no action.
     */
    private Boolean mIsOnInstall = null;
    /**
     * This is null when idle and true between willPlayerInstall and didPlayerInstall; this class
     * never sets it to false.
     */
    private Boolean mIsInstallingPlayer = null;
    private final IVMTPlayerContext mPlayerContext;
    private final EventBus mEventBus;

    public VMTPlayerInstallationState(final @NonNull IVMTPlayerContext context, final @NonNull EventBus eventBus)
    {
        mPlayerContext = context;
        mEventBus = eventBus;
    }

    /**
     * 开始安装插件
     *
     * @param plugin 插件
     */
    public void willInstallPlugin(final @NonNull Class<? extends VMTBasePlugin> plugin)
    {
        VMTPlayerLogger.i(TAG, "VMTPluginManager.installPlugin start: plugin=" + plugin.getSimpleName(), mPlayerContext);
        mIsOnInstall = true;
        mPlugin = plugin;
    }

    /**
     * 安装完成插件
     */
    public void didInstallPlugin(){
        // The event is posted before mPlugin is cleared, so it carries the class given to
        // willInstallPlugin. Without that earlier call it carries null.
        mEventBus.post(new OnVMTPluginInstalledEvent(mPlugin));
        mIsOnInstall = null;
        mPlugin = null;
    }

    /**
     * 插件开始销毁
     *
     * @param plugin 插件
     */
    public void willUninstallPlugin(final @NonNull Class<? extends VMTBasePlugin> plugin)
    {
        VMTPlayerLogger.i(TAG, "VMTPluginManager.uninstallPlugin start: plugin=" + plugin.getSimpleName(), mPlayerContext);
        mIsOnInstall = false;
        mPlugin = plugin;
    }

    /**
     * 插件销毁完成
     */
    public void didUninstallPlugin()
    {
        mEventBus.post(new OnVMTPluginUninstalledEvent(mPlugin));
        mIsOnInstall = null;
        mPlugin = null;
    }

    /**
     * 开始安装播放器内核
     */
    public void willPlayerInstall()
    {
        VMTPlayerLogger.i(TAG, "VMTPluginManager.installPlayer start", mPlayerContext);
        mIsInstallingPlayer = true;
    }


    /**
     * 安装播放器内核完成
     */
    public void didPlayerInstall()
    {
        VMTPlayerLogger.i(TAG, "VMTPluginManager.installPlayer end", mPlayerContext);
        // The flag is cleared before posting, so subscribers delivered on the posting thread
        // already see isInstallingPlayer return null.
        mIsInstallingPlayer = null;
        mEventBus.post(new OnVMTPlayerInstalledEvent());
    }

    /**
     * 是否正在安装插件 (结果的2者true|false)
     *
     * @return ture：正在安装插件; false：正在卸载插件; null: 无安装动作
     */
    public Boolean isInstallingPlugin()
    {
        // Callers must check for null before treating this as a boolean, because auto-unboxing
        // null throws NullPointerException.
        return mIsOnInstall;
    }

    /**
     * 是否正在安装播放器内核
     *
     * @return ture：正在安装播放器内核; null: 无安装动作
     */
    public Boolean isInstallingPlayer()
    {
        return mIsInstallingPlayer;
    }

    /**
     * 获取变化插件的Class类型
     *
     * @return 变化插件的Class类型
     */
    public Class<?> getPluginType()
    {
        // This is non-null only between a will… plugin call and its matching did… call.
        return mPlugin;
    }
}
