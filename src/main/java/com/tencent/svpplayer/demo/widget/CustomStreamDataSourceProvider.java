/*
 * Gives the player's plugins their data sources by extending VMTDataSourceProvider and
 * implementing the network, screen-mode, rotation and control-bar data source interfaces itself.
 * The constructor stores a default mutex-group priority config, and the setters hand further
 * sources to putSingleDataSource keyed by their interface class. The screen-mode helper is created
 * on first demand and cached. The remaining overrides return fixed answers.
 */
package com.tencent.svpplayer.demo.widget;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.IVMTMutexGroupPluginDataSource;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.IQMTControlBarObserveDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTDataSourceProvider;
import com.tencent.qqlive.plugin.brightvolume.IBrightVolumePluginDataSource;
import com.tencent.qqlive.plugin.common.IQMTBottomBarPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTCenterContainerPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTControlBarPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTSmallCenterContainerPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTTitleBarPluginInfo;
import com.tencent.qqlive.plugin.networkinterrupt.INetworkPluginDataSource;
import com.tencent.qqlive.plugin.screenmanager.datesource.IQMTScreenModePluginDataSource;
import com.tencent.qqlive.plugin.screenrotate.IQMTPlayerRotateDataSource;
import com.tencent.qqlive.svpplayer.datasource.CommonSwitchPlayerScreenModeHelper;
import com.tencent.qqlive.svpplayer.datasource.DefaultMutexGroupPriorityConfig;
import com.tencent.qqlive.svpplayer.datasource.IPlayerScreenModeChangedCallback;

import java.util.HashSet;
import java.util.Set;

public class CustomStreamDataSourceProvider extends VMTDataSourceProvider implements INetworkPluginDataSource,
        IQMTScreenModePluginDataSource, IQMTPlayerRotateDataSource, IQMTControlBarObserveDataSource {
    /**
     * Width over height, 16/9 ≈ 1.778; nothing in this class assigns it again, so
     * getVideoStreamRatio always returns this value.
     */
    private float streamRatio = 16f / 9f;
    private IPlayerScreenModeChangedCallback switchPlayerScreenModeHelper;

    public CustomStreamDataSourceProvider() {
        // Installs a default mutex-group config, so the provider works before any caller sets one;
        // a later setMutexGroupPluginDataSource call passes another source under the same
        // interface key.
        setMutexGroupPluginDataSource(new DefaultMutexGroupPriorityConfig());
    }

    @Override
    public Set<Class<? extends IQMTControlBarPluginInfo>> controlBarClazzSet() {
        // A new set is built on each call, so a caller that changes the returned set does not
        // change later results; a HashSet keeps no order.
        HashSet<Class<? extends IQMTControlBarPluginInfo>> panelSet = new HashSet<>();
        panelSet.add(IQMTBottomBarPluginInfo.class);
        panelSet.add(IQMTTitleBarPluginInfo.class);
        panelSet.add(IQMTCenterContainerPluginInfo.class);
        panelSet.add(IQMTSmallCenterContainerPluginInfo.class);
        return panelSet;
    }

    /**
     * Copies the field to a local, falls back to a CommonSwitchPlayerScreenModeHelper when it is
     * null, then stores the result. Repeated calls return the same instance until
     * setSwitchPlayerScreenModeHelper assigns another; setting null makes the next call create a
     * fresh default.
     */
    public final IPlayerScreenModeChangedCallback getSwitchPlayerScreenModeHelper() {
        IPlayerScreenModeChangedCallback safeSwitchPlayerScreenModeHelper = switchPlayerScreenModeHelper;
        if (safeSwitchPlayerScreenModeHelper == null) {
            safeSwitchPlayerScreenModeHelper = new CommonSwitchPlayerScreenModeHelper();
        }
        switchPlayerScreenModeHelper = safeSwitchPlayerScreenModeHelper;
        return safeSwitchPlayerScreenModeHelper;
    }

    public final void setBrightVolumePluginDataSource(IBrightVolumePluginDataSource dataSource) {
        // Keyed by the interface class, so each data source type has one slot in the base
        // provider.
        putSingleDataSource(IBrightVolumePluginDataSource.class, dataSource);
    }

    public final void setMutexGroupPluginDataSource(IVMTMutexGroupPluginDataSource dataSource) {
        putSingleDataSource(IVMTMutexGroupPluginDataSource.class, dataSource);
    }

    public final void setSwitchPlayerScreenModeHelper(IPlayerScreenModeChangedCallback callback) {
        switchPlayerScreenModeHelper = callback;
    }

    @Override
    public boolean isPadScreenLogic() {
        return false;
    }

    @Override
    public boolean isAutoPlayInMobileNet() {
        return true;
    }

    @Override
    public float getVideoStreamRatio() {
        return streamRatio;
    }
}
