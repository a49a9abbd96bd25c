/*
 * Provides the data sources that the long-video player plugins query: network, screen mode,
 * rotation, seek preview, tips, title bar, errors, back play, VR, audio, control bar and cast
 * screen. Most answers are fixed values, and the stream ratio, VR mode, backup URL and screen-mode
 * helper come from fields that callers set. The constructor registers
 * DefaultMutexGroupPriorityConfig through putSingleDataSource, and the bright-volume and mutex
 * setters register sources the same way, keyed by their interface class.
 */
package com.tencent.qqlive.svpplayer.datasource;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.IVMTMutexGroupPluginDataSource;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin.IQMTBackPlayPluginDataSource;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.IQMTControlBarObserveDataSource;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.IQMTVRVisionDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTDataSourceProvider;
import com.tencent.qqlive.plugin.brightvolume.IBrightVolumePluginDataSource;
import com.tencent.qqlive.plugin.castscreen.IQMTCastScreenDataSource;
import com.tencent.qqlive.plugin.common.IQMTBottomBarPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTCenterContainerPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTControlBarPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTSmallCenterContainerPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTTitleBarPluginInfo;
import com.tencent.qqlive.plugin.networkinterrupt.INetworkPluginDataSource;
import com.tencent.qqlive.plugin.playererror.IQMTPlayerErrorPluginDataSource;
import com.tencent.qqlive.plugin.playererror.IUpdateUrlService;
import com.tencent.qqlive.plugin.screenmanager.datesource.IQMTScreenModePluginDataSource;
import com.tencent.qqlive.plugin.screenrotate.IQMTPlayerRotateDataSource;
import com.tencent.qqlive.plugin.seekpreivew.IPreviewServiceBridge;
import com.tencent.qqlive.plugin.seekpreivew.ISeekPreviewDataSource;
import com.tencent.qqlive.plugin.tipsmanager.IQMTTipsPluginDataSource;
import com.tencent.qqlive.qmtplayer.plugin.audio.IAudioPlayingDataSource;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.ITitleBarPluginDataSource;

import java.util.HashSet;
import java.util.Set;

import support.ComponentApi;
import util.CollectionUtils;

public class LongVideoDataSourceProvider extends VMTDataSourceProvider implements INetworkPluginDataSource, IQMTScreenModePluginDataSource, IQMTPlayerRotateDataSource, ISeekPreviewDataSource
        ,IQMTTipsPluginDataSource, ITitleBarPluginDataSource, IQMTPlayerErrorPluginDataSource,
        IQMTBackPlayPluginDataSource, IQMTVRVisionDataSource, IAudioPlayingDataSource, IQMTControlBarObserveDataSource, IQMTCastScreenDataSource {
    /**
     * Starts null and is filled lazily by the getter.
     */
    private IPlayerScreenModeChangedCallback switchPlayerScreenModeHelper;
    /**
     * Defaults to 16/9, about 1.778, until setStreamRatio changes it.
     */
    private float streamRatio = 16.f / 9.f;
    private boolean isVRMode;
    /**
     * When no helper is set, a CommonSwitchPlayerScreenModeHelper is created and stored, so later
     * calls return that same instance; setting null makes the next call create a fresh default.
     */
    public final IPlayerScreenModeChangedCallback getSwitchPlayerScreenModeHelper() {
        IPlayerScreenModeChangedCallback switchPlayerScreenModeHelper = this.switchPlayerScreenModeHelper;
        if (switchPlayerScreenModeHelper == null) {
            switchPlayerScreenModeHelper = new CommonSwitchPlayerScreenModeHelper();
        }

        this.switchPlayerScreenModeHelper = switchPlayerScreenModeHelper;
        return this.switchPlayerScreenModeHelper;
    }

    public final void setSwitchPlayerScreenModeHelper(IPlayerScreenModeChangedCallback switchPlayerScreenModeHelper) {
        this.switchPlayerScreenModeHelper = switchPlayerScreenModeHelper;
    }

    @Override
    public boolean isAutoPlayInMobileNet() {
        return false;
    }

    /**
     * Builds a new PreviewService on each call.
     */
    public IPreviewServiceBridge getPreviewService() {
        return new PreviewService();
    }

    @Override
    public float getVideoStreamRatio() {
        return streamRatio;
    }

    @Override
    public boolean isPadScreenLogic() {
        return false;
    }

    public final void setStreamRatio(float streamRatio) {
        this.streamRatio = streamRatio;
    }

    public String notificationBarImageUrl() {
        return "";
    }

    @Override
    public String notificationBarTitle() {
        return "backPlay";
    }

    /**
     * With this empty default, getValidUrl reports no backup until setBackupUrl supplies one.
     */
    private String backupUrl = "";

    public final void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    @Override
    public boolean canShowBackPlay() {
        return true;
    }


    /**
     * Returns a new anonymous service on every call. It reads backupUrl when called, so a later
     * setBackupUrl takes effect.
     */
    public IUpdateUrlService getUpdateUrlService() {
        return new IUpdateUrlService() {
            // The handler is notified on both branches: with backupUrl and true when
            // CollectionUtils.isEmpty does not report it empty, otherwise with an empty string and
            // false.
            public boolean getValidUrl(VMTVideoInfo oldVideoInfo, ComponentApi handler) {

                if (!CollectionUtils.isEmpty(LongVideoDataSourceProvider.this.backupUrl)) {
                    handler.onVideoUrlUpdated(LongVideoDataSourceProvider.this.backupUrl);
                    return true;
                } else {
                    handler.onVideoUrlUpdated("");
                    return false;
                }
            }
        };
    }

    /**
     * False unless setVRMode(true) was called.
     */
    @Override
    public boolean isVRVideo() {
        return this.isVRMode;
    }
    @Override
    public String getHorizontalPoster() {
        // The same fixed poster image is returned for every video.
        return "https://vfiles.gtimg.cn/vupload/20220520/dbb19c1653015026072.png";
    }


    public final void setBrightVolumePluginDataSource(IBrightVolumePluginDataSource brightVolumePluginDataSource) {
        this.putSingleDataSource(IBrightVolumePluginDataSource.class, brightVolumePluginDataSource);
    }

    public final void setVRMode(boolean vrMode) {
        this.isVRMode = vrMode;
    }

    /**
     * The constructor calls this with DefaultMutexGroupPriorityConfig; calling it again supplies a
     * different priority source.
     */
    public final void setMutexGroupPluginDataSource(IVMTMutexGroupPluginDataSource mutexGroupPluginDataSource) {
        this.putSingleDataSource(IVMTMutexGroupPluginDataSource.class, mutexGroupPluginDataSource);
    }

    public CharSequence getTitle() {
        return "Demo视频";
    }

    public LongVideoDataSourceProvider() {

        this.setMutexGroupPluginDataSource(new DefaultMutexGroupPriorityConfig());

    }

    @Override
    public boolean isHideCastScreen() {
        return false;
    }

    @Override
    public boolean isForbiddenCastScreen() {
        return false;
    }

    /**
     * Builds a new set on each call containing the four control-bar info interfaces: bottom bar,
     * title bar, center container and small center container.
     */
    public Set<Class<? extends IQMTControlBarPluginInfo>> controlBarClazzSet() {
        Set<Class<? extends IQMTControlBarPluginInfo>> clazzSet = new HashSet<>();
        clazzSet.add(IQMTBottomBarPluginInfo.class);
        clazzSet.add(IQMTTitleBarPluginInfo.class);
        clazzSet.add(IQMTCenterContainerPluginInfo.class);
        clazzSet.add(IQMTSmallCenterContainerPluginInfo.class);
        return clazzSet;
    }

    @Override
    public boolean isEncryptedVideo(VMTVideoInfo videoInfo) {
        return false;
    }
}
